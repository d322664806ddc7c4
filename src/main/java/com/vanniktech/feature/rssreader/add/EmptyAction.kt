/*
 * A shared no-op action for places that need a () -> Unit but have nothing to run.
 */
package com.vanniktech.feature.rssreader.add

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
