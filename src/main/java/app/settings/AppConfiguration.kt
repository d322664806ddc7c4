/*
 * Holds the app id, version and debug flag, and builds a plain-text crash report from stack
 * traces, device and locale details, and optional internal-state lines. A companion map links app
 * ids to numeric store ids, each gated by a flag.
 */
package app.settings

import android.os.Build
import android.os.LocaleList
import java.util.Locale
import java.util.TimeZone

data class AppConfiguration(
  val appId: String = "com.example.rssreader",
  val appVersion: String = "1.42.1",
  val isDebug: Boolean = false,
) {
  @Suppress("LongMethod")
  fun buildReport(
    uuid: String,
    throwables: List<Throwable>,
    internalState: ArrayList<String>,
  ): String {
    // Each throwable contributes its full stack trace, one after another with no blank line
    // between them.
    val exceptions = throwables.joinToString(separator = "\n", transform = Throwable::stackTraceToString)
    val application = "$appId ($appVersion)"
    // trimMargin strips each leading "|", so the two lines start at column zero before being
    // embedded below.
    val header = run {
      val releaseVersion = Build.VERSION.RELEASE
      val sdkInt = Build.VERSION.SDK_INT
      val device = Build.MODEL
      val manufacturer = Build.MANUFACTURER
      val brand = Build.BRAND

      """
      |Android Version: $releaseVersion ($sdkInt)
      |Device: $device ($manufacturer/$brand)
      """.trimMargin()
    }
    // trimMargin drops the blank first line and turns the three bare "|" lines into empty lines,
    // so details starts with "\n\n\n----------------". After the last stack trace, that leaves two
    // blank lines and then a rule.
    val details = run {
      val locale = Locale.getDefault()
      val localesValues = LocaleList.getDefault().toLanguageTags()
      val timeZone = TimeZone.getDefault()
      """
      |
      |
      |
      |----------------
      |$uuid
      |$application
      |$header
      |Locale: $locale
      |Locales: $localesValues
      |Timezone: ${timeZone.id}
      """.trimMargin()
    }
    // An empty list adds nothing. For example, ["a","b"] becomes "\n----------------\na\nb", a
    // second rule followed by one entry per line.
    val internalStateReport = internalState
      .takeIf { it.isNotEmpty() }
      ?.joinToString(separator = "\n", prefix = "\n----------------\n")
      .orEmpty()

    // If throwables is empty, the report opens with the blank lines and the rule.
    return exceptions + details + internalStateReport
  }

  companion object {
    // App id to its numeric store id; the flag tells whether the id may be handed out.
    val storeIds: Map<String, Pair<Long, Boolean>> = mapOf(
      "com.example.boardmoney" to (1671399580L to true),
      "com.example.chessclock" to (6450015123L to true),
      "com.example.cookiejar" to (6443647590L to true),
      "com.example.daily" to (1661480626L to true),
      "com.example.flashcards" to (6449159954L to true),
      "com.example.gameutilities" to (6451449946L to true),
      "com.example.locationhistory" to (6450458819L to true),
      "com.example.meditationtimer" to (1543597937L to true),
      "com.example.minigolf" to (1638629129L to true),
      "com.example.myself" to (6451356437L to true),
      "com.example.onehundredquestions" to (6474272975L to true),
      "com.example.riskbattlesimulator" to (1549701788L to true),
      "com.example.rssreader" to (6453164382L to true),
      "com.example.scorecard" to (1638629313L to true),
      "com.example.speedreading" to (6447472154L to true),
      "com.example.truthdare" to (6474273110L to true),
      "com.example.wizard" to (1638629113L to true),
      "com.example.yatzy" to (1546441406L to true),
    )

    /**
     * Returns null when appId has no entry or when its flag is false.
     */
    fun storeId(appId: String): Long? {
      val entry = storeIds[appId]
      return if (entry != null && entry.second) entry.first else null
    }
  }
}
