package com.vanniktech.parser.rss

internal object RssUrlHelper {
  /**
   * Improve the url if possible.
   *
   * 1) Prepends "https://" (only if no schema is present)
   * 2) Converts links into real RSS links for some websites like medium, reddit, youtube. If the url is already a RSS url nothing is changed.
   *
   * Examples:
   * https://medium.com/@someone => https://medium.com/feed/@someone
   * etc.
   */
  fun improve(url: String, inferUrls: Boolean): String {
    var improvedUrl = if (url.schema() != null) {
      url
    } else {
      SCHEMAS.first() + url
    }

    if (inferUrls) {
      val cleanedUrl = SCHEMAS.fold(url) { acc, schema -> acc.removePrefix(schema) }
      val prefix = improvedUrl.replace(cleanedUrl, "")

      INFERRED_SITES
        .mapNotNull { (key, value) ->
          val valueBefore = value
            .indexOf(PLACEHOLDER_ID)
            .let(value::take)
          val valueAfter = value
            .indexOf(PLACEHOLDER_ID)
            .plus(PLACEHOLDER_ID.length)
            .let(value::drop)
            .takeIfNotBlank()
          // Urls already in feed form are skipped: those ending in the text after the placeholder,
          // else those starting with the text before it.
          if (if (valueAfter != null) cleanedUrl.endsWith(valueAfter) else cleanedUrl.startsWith(prefix = valueBefore)) {
            null
          } else if (cleanedUrl.startsWith(key)) {
            prefix + value.replace(PLACEHOLDER_ID, cleanedUrl.drop(key.length))
          } else {
            null
          }
        }
        .firstOrNull()
        ?.let { improvedUrl = it }
    }

    return improvedUrl
  }
}
