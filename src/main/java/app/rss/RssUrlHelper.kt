package app.rss

/**
 * Turns what a user typed into a feed url.
 */
object RssUrlHelper {
  private const val PLACEHOLDER_ID = "{{id}}"

  /**
   * Improve the url if possible.
   *
   * 1) Prepends "https://" (only if no scheme is present)
   * 2) With [inferUrls], converts links of some websites (reddit, medium, youtube) into their RSS
   *    links: DIRECT_FEED_RULES match the whole rest of the url, TEMPLATE_FEED_RULES a prefix whose
   *    remainder fills {{id}}. If the url is already a RSS url nothing is changed.
   *
   * Examples:
   * https://medium.com/@someone => https://medium.com/feed/@someone
   * reddit.com/r/kotlin => https://reddit.com/r/kotlin.rss
   */
  fun improve(url: String, inferUrls: Boolean): String {
    val trimmed = url.trim()
    var improvedUrl = if (trimmed.findMatchingPrefix() != null) {
      trimmed
    } else {
      URL_PREFIXES.first() + trimmed
    }

    if (inferUrls) {
      // The scheme and a leading "www." are kept as they were and put back in front of the rule's
      // value.
      val cleanedUrl = (URL_PREFIXES + "www.").fold(improvedUrl) { acc, prefix -> acc.removePrefix(prefix) }
      val prefix = improvedUrl.removeSuffix(cleanedUrl)

      val direct = DIRECT_FEED_RULES.firstOrNull { (key, _) -> cleanedUrl == key }?.second

      val templated = TEMPLATE_FEED_RULES
          .mapNotNull { (key, value) ->
            val valueBefore = value.take(value.indexOf(PLACEHOLDER_ID))
            val valueAfter = value.drop(value.indexOf(PLACEHOLDER_ID) + PLACEHOLDER_ID.length).nullIfBlank()
            // Urls already in feed form are skipped: those ending in the text after the
            // placeholder, else those starting with the text before it.
            if (if (valueAfter != null) cleanedUrl.endsWith(valueAfter) else cleanedUrl.startsWith(valueBefore)) {
              null
            } else if (cleanedUrl.startsWith(key) && cleanedUrl.length > key.length) {
              value.replace(PLACEHOLDER_ID, cleanedUrl.drop(key.length))
            } else {
              null
            }
          }
          .firstOrNull()

      (direct ?: templated)?.let { improvedUrl = prefix + it }
    }

    return improvedUrl
  }
}
