/*
 * Shared base for the markup tree builders. It owns the parse state: the reader, a stack of open
 * elements, the document under construction, a tag cache, and reusable start and end tokens.
 * parse() calls initialise, then switches between two steps. One step runs the tokenizer state
 * handler to read input. The other hands any pending text or token to the subclass's process().
 * After the end-of-file token, parse() empties the stack, closes the reader and drops its
 * per-parse state. The shared tokens are reused, so insertStartTag and insertEndTag create new
 * tokens only when the shared one is already being processed.
 */
package markup.parse

import markup.charset.KnownCharsets
import markup.io.InputReader
import markup.nodes.Document
import markup.nodes.Element
import markup.parse.Token.EndTagToken
import markup.parse.Token.StartTagToken
import markup.parse.Token.TokenType

abstract class TreeBuilder {
    lateinit var parser: Parser
    lateinit var reader: CharReader
    var state: TreeBuilderState? = null
    lateinit var doc: Document
    lateinit var stack: ArrayList<Element>
    lateinit var baseUri: String
    var currentToken: Token? = null
    var settings: ParseSettings? = null

    var tagCache: HashMap<String, Tag>? = null
    lateinit var start: StartTagToken
    lateinit var end: EndTagToken

    /**
     * The top of the open-element stack, or the document itself when the stack is empty.
     */
    val currentElement: Element get() {
        val size = stack.size
        return if (size > 0) stack[size - 1] else doc
    }

    /**
     * Returns false on an empty stack, even though currentElement would be the document there. A
     * match needs both the name and the XHTML namespace.
     */
    fun currentElementIs(normalName: String): Boolean {
        if (stack.size == 0) return false
        val currentEl: Tag = currentElement.tag
        return currentEl.name == normalName && currentEl.namespace == "http://www.w3.org/1999/xhtml"
    }

    open fun defaultNamespace(): String = "http://www.w3.org/1999/xhtml"

    /**
     * Throws IndexOutOfBoundsException on an empty stack, so callers must check size first.
     */
    fun popStackElement(): Element {
        val size = stack.size
        return stack.removeAt(size - 1)
    }

    /**
     * Must run before any other use, because it sets every lateinit field. The reader gets a
     * 32768-character buffer and the stack an initial capacity of 32. currentToken starts as the
     * shared start token.
     */
    open fun initialise(input: InputReader, baseUri: String, parser: Parser) {
        end = EndTagToken(this)
        doc = Document(parser.treeBuilder.defaultNamespace(), baseUri)
        doc.parser = parser
        this.parser = parser
        this.settings = parser.settings
        reader = CharReader(input, KnownCharsets.DEFAULT, 32768)
        reader.cacheTags = null
        this.state = TreeBuilderState(this)
        stack = ArrayList(32)
        tagCache = HashMap()
        start = StartTagToken(this)
        currentToken = start
        this.baseUri = baseUri
    }

    /**
     * The loop ends only once an EOF token has been processed. While emitPending is set, buffered
     * builder text comes first, then pendingText, and both are delivered through the reused
     * lastToken. Only when neither exists is pendingToken emitted and the flag cleared.
     */
    fun parse(input: InputReader, baseUri: String, parser: Parser): Document {
        initialise(input, baseUri, parser)
        val c: TreeBuilderState = state!!
        val eof: TokenType = TokenType.EOF
        while (true) {
            if (c.emitPending) {
                val sb: StringBuilder = c.builder
                val tok: Token
                val length = sb.length
                if (length > 0) {
                    val data = sb.toString()
                    sb.clear()
                    val token = c.lastToken
                    token.data = data
                    tok = token
                    c.pendingText = null
                } else if (c.pendingText != null) {
                    val token = c.lastToken
                    token.data = c.pendingText!!
                    tok = token
                    c.pendingText = null
                } else {
                    tok = c.pendingToken!!
                    c.emitPending = false
                }
                currentToken = tok
                process(tok)
                if (tok.type == eof) break
                // Reset after processing, because the same token objects carry the next emission.
                tok.reset()
            } else {
                c.stateHandler.process(c, c.reader)
            }
        }
        // Drops the per-parse state, so a later parse() must go through initialise again.
        while (stack.isNotEmpty()) popStackElement()
        reader.close()
        this.state = null
        this.stack.clear()
        this.tagCache = null
        return doc
    }

    abstract fun process(token: Token): Boolean

    /**
     * If the shared end token is the one being processed, a fresh token is used so the in-flight
     * token is not overwritten.
     */
    fun insertEndTag(name: String): Boolean {
        val t = end
        if (currentToken === t) {
            val newToken = EndTagToken(this)
            newToken.name(name)
            return process(newToken)
        }
        t.resetTag()
        t.name(name)
        return process(t)
    }

    fun insertStartTag(name: String) {
        val t = start
        if (currentToken === t) {
            val newToken = StartTagToken(this)
            newToken.name(name)
            process(newToken)
            return
        }
        t.resetTag()
        t.name(name)
        process(t)
    }

    /**
     * The cache is keyed by name only. A cached tag in another namespace is replaced, so a name
     * that alternates between namespaces is rebuilt on each switch.
     */
    fun getOrCreateTag(tagName: String, namespace: String, settings: ParseSettings?): Tag {
        val dtag = tagCache!![tagName]
        if (dtag != null && dtag.namespace == namespace) return dtag
        val tag: Tag = Tag.valueOf(tagName, namespace, settings)
        tagCache!![tagName] = tag
        return tag
    }

    abstract fun defaultSettings(): ParseSettings
}
