/*
 * Stores a duration as five clock digits (hours, tens of minutes, minutes, tens of seconds,
 * seconds). `setSeconds` splits a duration into those digits, `getSeconds` rebuilds it, and
 * `isInWindow` tests the rebuilt value against a range that ends before 10 hours. For example,
 * 3725 seconds becomes digits 1,0,2,0,5 and prints as "1:02:05".
 */
package app.schedule

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class DigitalClock(startSeconds: Duration, private val inclusiveStart: Boolean) {
    @JvmField var digits = LongArray(5)

    init {
        setSeconds(startSeconds)
    }

    fun isInWindow(): Boolean {
        // `getSeconds` only yields whole seconds, so a 1 ms lower bound rejects exactly zero when
        // the start is not inclusive.
        val inclusiveStartDuration = (if (inclusiveStart) 0L else 1L).milliseconds
        val exclusiveStartDuration = 10.hours
        val thisDuration = getSeconds()

        return thisDuration >= inclusiveStartDuration && thisDuration < exclusiveStartDuration
    }

    fun setSeconds(duration: Duration) {
        // Fractions of a second are dropped. Hours are not wrapped, so `digits[0]` can exceed 9.
        val totalSeconds = duration.inWholeSeconds
        digits[4] = totalSeconds % 10
        digits[3] = (totalSeconds % 60) / 10
        digits[2] = (totalSeconds % 600) / 60
        digits[1] = (totalSeconds % 3600) / 600
        digits[0] = (totalSeconds / 3600)
    }

    fun getSeconds(): Duration {
        var d = 0.days

        d += digits[4].seconds
        d += (10 * digits[3]).seconds
        d += (60 * digits[2]).seconds
        d += (600 * digits[1]).seconds
        d += (3600 * digits[0]).seconds

        return d
    }

    override fun toString(): String {
        return "${digits[0]}:${digits[1]}${digits[2]}:${digits[3]}${digits[4]}"
    }
}
