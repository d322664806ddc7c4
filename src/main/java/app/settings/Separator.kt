package app.settings

/**
 * What TextFormatter puts between joined parts. PARENTHESIS nests every later part in parentheses
 * instead of putting its value between them.
 */
enum class Separator(val value: String) {
  SPACE(" "),
  DASH(" - "),
  SLASH(" / "),
  COLON(": "),
  PARENTHESIS(" "),
  NEW_LINE("\n"),
  DOUBLE_NEW_LINE("\n\n"),
}
