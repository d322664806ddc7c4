package app.logging

import android.util.Log
import app.errors.ThrowableFilter
import app.errors.ViewFinder
import app.settings.FunctionDispatcher
import app.storage.TextUtils2
import app.util.causes
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A log tree that sends messages to Crashlytics.
 *
 * Messages at or above [minPriority] are written to the Crashlytics log. Throwables are recorded
 * as non-fatal exceptions unless a filter rejects one of the collected throwables.
 */
internal class CrashlyticsTree(
    private val filters: List<ThrowableFilter>
) : en.a_2.c_2() {

    private val minPriority = Log.WARN

    override fun f(t: Throwable?, priority: Int, tag: String?, message: String) {
        // Only WARN and higher reach the Crashlytics log; throwables are still checked below at
        // any priority.
        if (priority >= minPriority) {
            // Throws if the default FirebaseApp has no Crashlytics component.
            val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java) ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            // A missing or blank throwable message leaves an empty text after the message.
            val tMessageStr = t?.message?.let { TextUtils2.blankToNull(it) } ?: ""
            crashlytics.log("[$tag] $message $tMessageStr")
        }

        if (t != null) {
            val causeThrowables = ViewFinder.collect(t.causes(), FunctionDispatcher(19))
            // Every collected throwable must pass every filter; a single rejection skips recording
            // entirely.
            if (!causeThrowables.all { causeThrowable ->
                    filters.all { filter -> filter.shouldReport(causeThrowable) }
                }) {
                return
            }

            val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java) ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            crashlytics.recordException(t)
        }
    }
}
