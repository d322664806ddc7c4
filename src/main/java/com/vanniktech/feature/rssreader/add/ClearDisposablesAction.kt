/*
 * Wraps clearing a CompositeDisposable as a plain action; clear disposes the held subscriptions
 * but leaves the composite usable for new ones.
 */
package com.vanniktech.feature.rssreader.add

import io.reactivex.disposables.CompositeDisposable

internal class ClearDisposablesAction(private val compositeDisposable: CompositeDisposable) : () -> Unit {
    override fun invoke() {
        compositeDisposable.clear()
    }
}
