/*
 * Holds a pair of instants, from and to, as one value.
 */
package app.filter

import kotlinx.datetime.Instant

data class InstantRange(val from: Instant, val to: Instant)
