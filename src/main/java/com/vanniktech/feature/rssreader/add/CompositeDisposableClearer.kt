/*
 * Clears the wrapped CompositeDisposable when invoked, disposing what it holds while leaving the
 * container usable for new subscriptions.
 */
package com.vanniktech.feature.rssreader.add

import io.reactivex.disposables.CompositeDisposable

internal class CompositeDisposableClearer(private val compositeDisposable: CompositeDisposable) : () -> Unit {
  override fun invoke() {
    compositeDisposable.clear()
  }
}
