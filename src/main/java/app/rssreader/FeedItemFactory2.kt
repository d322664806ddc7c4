/*
 * Builds a Channel from exactly 41 positional values, casting each one to the type of the
 * constructor parameter at the same position.
 */
package app.rssreader

import kotlin.time.Duration
import kotlinx.datetime.Instant
import kotlin.jvm.functions.FunctionN

internal object FeedItemFactory2 : FunctionN<Channel> {
    /**
     * This count has to stay equal to the size checked in invoke and to the number of arguments
     * passed to Channel.
     */
    override val arity: Int = 41

    /**
     * A value of the wrong type fails at its cast. A null at index 0, 1, 2 or 4 also fails,
     * because those casts are to non-nullable String.
     */
    override fun invoke(vararg values: Any?) =
        if (values.size == 41) {
            // Each index maps one to one onto a constructor parameter in order. Adding a field
            // means shifting every later index and updating the arity, the size check and the
            // error message.
            Channel(
                values[0] as String,
                values[1] as String,
                values[2] as String,
                values[3] as String?,
                values[4] as String,
                values[5] as String?,
                values[6] as String?,
                values[7] as Instant?,
                values[8] as String?,
                values[9] as String?,
                values[10] as String?,
                values[11] as String?,
                values[12] as String?,
                values[13] as Boolean?,
                values[14] as Boolean?,
                values[15] as Boolean?,
                values[16] as Boolean?,
                values[17] as Boolean?,
                values[18] as Int?,
                values[19] as Boolean?,
                values[20] as Boolean?,
                values[21] as Boolean?,
                values[22] as Int?,
                values[23] as Boolean?,
                values[24] as Duration?,
                values[25] as Instant?,
                values[26] as Duration?,
                values[27] as Duration?,

                values[28] as Long?,
                values[29] as String?,
                values[30] as Duration?,
                values[31] as Boolean?,
                values[32] as Int?,
                values[33] as Boolean?,
                values[34] as Boolean?,
                values[35] as Float?,

                values[36] as Boolean?,
                values[37] as String?,
                values[38] as Float?,
                values[39] as Float?,
                values[40] as Float?
            )
        } else {
            throw IllegalArgumentException("Expected 41 arguments")
        }
}
