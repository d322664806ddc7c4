package app.filter

import tl.f_2

/**
 * Nothing here checks that from comes before to.
 */
data class InstantRange(val from: f_2, val to: f_2)
