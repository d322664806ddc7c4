/*
 * Joins optional strings into one display string, dropping null or blank parts. When enabled is
 * true, part order is reversed and the percent sign goes before the number.
 */
package app.settings

import app.rss.nullIfBlank

@Suppress("UnnecessaryParentheses")
class TextFormatter(@PublishedApi internal val enabled: Boolean) {
  /**
   * Parts that nullIfBlank maps to null are dropped. For ["A","B","C"] with enabled false, the
   * joined "A, B, C" becomes "A & B, C", because only the first comma is replaced. With enabled
   * true, the parts are reversed and every comma is replaced, giving "C & B & A". Commas inside a
   * part are replaced as well.
   */
  fun joinWithAmpersand(list: List<String?>): String? {
    return if (enabled) {
      list
        .reversed()
    } else {
      list
    }
      .mapNotNull(String?::nullIfBlank)
      .joinToString(separator = ", ")
      .let { value ->
        if (enabled) {
          value
            .replace(",", " &")
        } else {
          val bla = value
          val startIndexOfComma = bla.indexOf(",")
          if (startIndexOfComma >= 0) {
            // The range covers the comma alone, so ", " becomes " & ".
            bla.replaceRange(startIndexOfComma..startIndexOfComma, " &")
          } else {
            bla
          }
        }
      }
      .nullIfBlank()
  }

  /**
   * 5 gives "%5" when enabled and "5%" otherwise.
   */
  fun formatPercent(value: Number) = if (enabled) {
    "%$value"
  } else {
    "$value%"
  }

  fun joinWithDash(vararg list: String?): String = joinWithSeparator(Separator.DASH, list.toList())

  fun joinWithSpaces(vararg values: String?): String = joinWithSeparator(Separator.SPACE, values.toList())

  fun joinWithSlashes(vararg values: String?): String = joinWithSeparator(Separator.SLASH, values.toList())

  fun joinWithParentheses(vararg values: String?): String = joinWithSeparator(Separator.PARENTHESIS, values.toList())

  fun joinWithDoubleNewLine(vararg values: String?): String = joinWithSeparator(Separator.DOUBLE_NEW_LINE, values.toList())

  @PublishedApi
  internal fun joinWithSeparator(separator: Separator, values: List<String?>): String {
    val threadSlug = if (enabled) {
      values.reversed()
    } else {
      values
    }
    val stringBuilder = threadSlug
      .mapNotNull {
        it
          ?.trim()
          ?.removePrefix(separator.value.trim())
          ?.removeSuffix(separator.value.trim())
          ?.trimEnd()
          .nullIfBlank()
      }

    return when (separator) {
      Separator.PARENTHESIS -> {
        // foldRight nests later parts inside earlier ones: ["a","b","c"] folds from "c" to "b (c)"
        // to "a (b (c))".
        stringBuilder.foldRight("") { s, acc ->
          val previous = if (acc.isBlank()) {
            ""
          } else {
            if (enabled) {
              " ($acc)"
            } else {
              " ($acc)"
            }
          }
          "$s$previous"
        }
      }

      else -> {
        stringBuilder
          .joinToString(separator = separator.value)
      }
    }
  }
}
