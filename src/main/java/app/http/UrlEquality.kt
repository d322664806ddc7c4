package app.http

import im.n_2

import ri.f0_2
import ri.m0_2

object UrlEquality {
    @JvmStatic
    fun sameUrl(left: String, right: String?): Boolean {
        // Blank or null input never matches, even when both sides are blank.
        if (left.isBlank() || right.isNullOrBlank()) return false
        if (left == right) return true

        // Any parse failure or thrown exception counts as not equal rather than propagating.
        return runCatching {
            val leftUrl = parseUrl(left) ?: return false
            n_2.C(leftUrl)
            n_2.j(leftUrl)
            val rightUrl = parseUrl(right) ?: return false
            n_2.C(rightUrl)
            n_2.j(rightUrl)

            leftUrl.b() == rightUrl.b()
        }.getOrDefault(false)
    }

    @JvmStatic
    fun parseUrl(value: String?): f0_2? {
        if (value.isNullOrBlank()) return null

        return runCatching { m0_2.a(value) }.getOrNull()
    }
}
