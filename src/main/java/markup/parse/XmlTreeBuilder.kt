/*
 * Builds a document tree from the token stream without HTML tree rules, placing every tag in the
 * XML namespace. initialise pushes the document onto the open-element stack and sets output to XML
 * syntax with XHTML escaping and no pretty-printing. process() then handles one token at a time.
 * Start tags append an element to the current element and push it. End tags pop back to the
 * nearest open element with a matching name. Comments, text, CDATA and doctypes are appended as
 * leaf nodes under the current element.
 */
package markup.parse

import markup.io.InputReader
import markup.nodes.Attributes
import markup.nodes.CDataNode
import markup.nodes.Comment
import markup.nodes.Document
import markup.nodes.DocumentType
import markup.nodes.Element
import markup.nodes.Entities
import markup.nodes.LeafNode
import markup.nodes.TextNode
import markup.parse.Token.EndTagToken
import markup.parse.Token.StartTagToken
import markup.parse.Token.TokenType

/**
 * Use the `XmlTreeBuilder` when you want to parse XML without any of the HTML DOM rules being applied to the
 * document.
 */
class XmlTreeBuilder : TreeBuilder() {

    override fun defaultNamespace(): String {
        return "http://www.w3.org/XML/1998/namespace"
    }

    /**
     * Tag and attribute case is preserved.
     */
    override fun defaultSettings(): ParseSettings {
        return ParseSettings.preserveCase
    }

    override fun initialise(input: InputReader, baseUri: String, parser: Parser) {
        super.initialise(input, baseUri, parser)
        // With the document at the bottom of the stack, the stack is never empty during a parse,
        // so end-tag searches can see the document.
        stack.add(doc)
        val outSettings: Document.OutputSettings = doc.outputSettings
        outSettings.syntax = Document.OutputSettings.Syntax.xml
        outSettings.escapeMode = Entities.EscapeMode.xhtml
        outSettings.prettyPrint = false
    }

    /**
     * Always returns true; token types not listed are ignored.
     */
    override fun process(token: Token): Boolean {
        currentToken = token
        when (token.type) {
            TokenType.StartTag -> {
                val startTag: StartTagToken = token as StartTagToken
                val tag: Tag = getOrCreateTag(startTag.name(), "http://www.w3.org/XML/1998/namespace", settings)
                val attributes: Attributes? = startTag.attributes
                // Duplicate attributes are removed only when an attribute set exists;
                // normalization still runs when it is null.
                if (attributes != null) attributes.deduplicate(settings!!)
                settings!!.normalizeAttributes(attributes)
                val el = Element(tag, null, attributes)
                currentElement.appendChild(el)
                stack.add(el)
                // The flag is set on the cached Tag, which is shared by every element created from
                // that cache entry. The element is popped straight away, so it takes no children.
                if (startTag.selfClosing) {
                    tag.isSelfClosing = true
                    popStackElement()
                }
            }
            TokenType.EndTag -> {
                val endTag: EndTagToken = token as EndTagToken
                // The name is normalized the same way as start tags, so matching honors the parse
                // settings' case rules.
                val name: String = settings!!.normalizeTag(endTag.tagName!!)
                var candidate: Element? = null
                var bottomUpPos = stack.size - 1
                // The search covers at most 257 entries. For example, with 300 open entries it
                // checks indexes 299 down to 43, and any match deeper than that is ignored.
                var topDownPos = 0.coerceAtLeast(bottomUpPos - 256)

                // look down the stack, at most 256 elements deep, for the closest open element
                // with this name; if none is found, nothing is closed
                searchForStart@while (bottomUpPos >= topDownPos) {
                    val el: Element = stack.get(bottomUpPos)
                    if (el.tagName() == name) {
                        candidate = el
                        break@searchForStart
                    }
                    if (bottomUpPos == topDownPos) {
                        break@searchForStart
                    }
                    --bottomUpPos
                }
                // An end tag with no match closes nothing. Otherwise entries are popped until the
                // candidate itself has been removed.
                if (candidate != null) {
                    var i: Int = stack.size - 1
                    // Bounding the pops by the stack size stops the loop from popping an empty
                    // stack.
                    while (i > -1) {
                        if (popStackElement() === candidate) break
                        --i
                    }
                }
            }
            TokenType.Comment -> {
                val commentToken: Token.Comment = token as Token.Comment
                val comment = Comment()
                var node: LeafNode = comment
                node.value = commentToken.getData()
                // a bogus comment that holds an XML declaration is inserted as a declaration node
                if (commentToken.bogus && Comment.isXmlDeclarationData(node.coreValue())) {
                    val declaration = comment.asXmlDeclaration()
                    if (declaration != null) node = declaration
                }
                currentElement.appendChild(node)
            }
            TokenType.Character -> {
                val characterToken: Token.Character = token as Token.Character
                val data: String = characterToken.data!!
                val child: LeafNode
                // CDATA tokens become CDATA nodes; all other character data becomes a plain text
                // node.
                if (characterToken is Token.CData) {
                    child = CDataNode(data)
                } else {
                    child = TextNode()
                    child.value = data
                }
                currentElement.appendChild(child)
            }
            TokenType.Doctype -> {
                val d: Token.Doctype = token as Token.Doctype
                // The doctype name is normalized. The public and system identifiers are copied as
                // they are.
                val doctypeNode = DocumentType(settings!!.normalizeTag(d.name.toString()), d.publicIdentifier.toString(), d.systemIdentifier.toString())
                // The public/system keyword is kept as an attribute only when the token has one.
                if (d.pubSysKey != null) doctypeNode.setAttr("pubSysKey", d.pubSysKey!!)
                currentElement.appendChild(doctypeNode)
            }
            else -> {}
        }
        return true
    }
}
