package app.rss

/**
 * Something in a feed that could not be read but did not stop the parse. [key] is where the values
 * already reported are kept, so each is reported once.
 */
enum class ParseWarning(val key: String) {
  NON_PARSEABLE_DATE("non-parseable-dates"),
  NON_PARSEABLE_HTML("non-parseable-html"),
  MISSING_ENCODING("missing-encodings"),
}
