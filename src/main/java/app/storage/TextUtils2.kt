/*
 * Formats numbers for display and turns blank text into null.
 */
package app.storage

import java.math.BigDecimal
import java.util.regex.Pattern

object TextUtils2 {
	private val SPACES = Pattern.compile(" {2,}")

	const val ZERO = 0

	/**
	 * Whole values print without a fraction; others are rounded to two places with Math.rint (n
	 * becomes 100), so 1.236 gives 1.24 and 2.999 gives 3; null gives "/".
	 */
	fun formatNumber(d: Double?): String {
		return if (d != null && Math.ceil(d) == Math.floor(d)) {
			wholeToString(d)
		} else if (d != null) {
			var n = 1.0
			for (i in 0 until 2) n *= 10 /* Precision */.toDouble()
			val tmp = Math.rint(d * n) / n

			if (Math.ceil(tmp) == Math.floor(tmp)) wholeToString(tmp) else tmp.toString()
		} else {
			"/"
		}
	}

	/**
	 * Infinities also pass the whole-number test, but BigDecimal cannot hold them, so they fall
	 * back to toString.
	 */
	private fun wholeToString(v: Double): String =
		if (v.isInfinite()) v.toString() else BigDecimal(v).toPlainString()

	fun blankToNull(text: String?): String? {
		return if (text == null || text.isBlank()) null else text
	}
}
