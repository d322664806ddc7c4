@file:JvmName("HtmlTextKt")

package app.rss

import org.jsoup.parser.Parser

@JvmField
val HTML_TAG_REGEX = Regex("<.+?(\\n.*?)*>")

@JvmField
val MULTIPLE_SPACES_REGEX = Regex(" {2,}")

@JvmField
val MULTIPLE_WHITESPACE_REGEX = Regex("[\\s\\n]{3,}")

@JvmField
val SPACE_BEFORE_WORD_REGEX = Regex("\\s (\\w)")

@JvmField
val BULLET_REGEX = Regex("\\s+\u2022 ")

fun String.toPlainText(): String {
  // Pairs must be replaced before single entities, or "&nbsp;&nbsp;" would become two spaces and
  // "&#xa;&#xa;" two spaces.
  val normalizedXmlEntities = this
    .replace("&nbsp;&nbsp;", " - ")
    .replace("&nbsp;", " ")
    // &#xa; is a line feed character
    // A double line feed becomes a single one
    .replace("&#xa;&#xa;", "\n")
    // but other line-feed should create whitespace
    .replace("&#xa;", " ")

  val cleaned = normalizedXmlEntities.cleanDescription()
    // Entities cut off before an ellipsis become a space.
    .replace("&nbsp...", " ...")
    .replace("&nbs...", " ...")
    .replace("&nb...", " ...")

  // Entities are decoded after tag removal, so escaped "&lt;b&gt;" survives as literal text.
  return Parser.unescapeEntities(cleaned, false)
    .replace("[\u2026]", "\u2026")
    .trim()
}

fun String.cleanDescription(): String {
  val withoutTags = this
    .replace(". \u2022\u2022\u2022 ", ". ")
    .replace("</li>", "\n")
    .replace("<br/>", "\n")
    .replace(HTML_TAG_REGEX, "")

  val withBullets = withoutTags
    .replace(BULLET_REGEX, "\u2022 ")
    .replace("\u2022", "\n\u2022")

  return withBullets
    .replace(MULTIPLE_SPACES_REGEX, " ")
    .replace(MULTIPLE_WHITESPACE_REGEX, "\n")
    .replace(SPACE_BEFORE_WORD_REGEX, "\n\$1")
    .trim()
    .substringBefore("View full coverage on Google News")
    .substringBefore(" (Story starts at")
    .replace("Learn more about your ad choices. Visit megaphone.fm/adchoices", "")
    .replace("Learn more about your ad choices. Visit podcastchoices.com/adchoices", "")
    .replace("Der ungek\u00fcrzte RSS-Feed wird pr\u00e4sentiert von:", "")
}

fun String?.nullIfBlank(): String? = if (this == null || isBlank()) null else this

/**
 * Plain text of an attribute or element value; blank or missing gives null.
 */
fun String?.clean(): String? = this?.toPlainText().nullIfBlank()
