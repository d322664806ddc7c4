/*
 * Pairs a from instant with a to instant.
 */
package com.vanniktech.feature.rssreader.filter

import kotlinx.datetime.Instant

internal data class InstantRange(val from: Instant, val to: Instant)
