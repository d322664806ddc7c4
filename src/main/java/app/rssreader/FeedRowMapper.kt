/*
 * Builds a Channel from one flat row of 41 positional values passed through the FunctionN
 * interface. Each position is cast to the type of the matching Channel constructor argument. The
 * order of the values must therefore match the constructor's parameter order exactly. A shifted or
 * missing column surfaces as a cast failure or as a wrong field value.
 */
package app.rssreader

import kotlin.jvm.functions.FunctionN
import kotlin.time.Duration
import kotlinx.datetime.Instant

internal object FeedRowMapper : FunctionN<Channel> {
    /**
     * Must equal the size accepted in invoke and the number of constructor arguments.
     */
    override val arity: Int = 41

    override fun invoke(vararg values: Any?): Channel {
        // Any other size is rejected before any cast is tried.
        return when(values.size) {
            41 -> {
                // Positions 0, 1, 2 and 4 are cast to non-null String, so a null there makes the
                // cast throw. So does a value of the wrong type at any position.
                Channel(
                    values[ 0] as String,
                    values[ 1] as String,
                    values[ 2] as String,
                    values[ 3] as String?,
                    values[ 4] as String,
                    values[ 5] as String?,
                    values[ 6] as String?,
                    values[ 7] as Instant?,
                    values[ 8] as String?,
                    values[ 9] as String?,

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
                    values[40] as Float?,
                )
            }
            else -> {
                throw IllegalArgumentException("Expected 41 arguments")
            }
        }
    }
}
