package app.rssreader.ui

/**
 * The keyboard of a single-line input dialog; SingleLineDialogFragment maps each entry, by its
 * position, to an InputType.
 */
enum class InputMode {
  TEXT_CAP_WORDS,
  URL,
  PASSWORD,
  EMAIL,
  INTEGER_SIGNED,
  INTEGER_UNSIGNED,
  DECIMAL_SIGNED,
  DECIMAL_UNSIGNED,
}
