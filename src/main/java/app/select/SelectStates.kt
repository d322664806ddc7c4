/*
 * Shared marker values that a select operation's state field is compared against.
 */
package app.select

import androidx.lifecycle.t_2

object SelectStates {
    @JvmField
    val REG = t_2("STATE_REG")

    @JvmField
    val COMPLETED = t_2("STATE_COMPLETED")

    @JvmField
    val CANCELLED = t_2("STATE_CANCELLED")
}
