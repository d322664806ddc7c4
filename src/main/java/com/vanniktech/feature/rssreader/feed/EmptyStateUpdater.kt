package com.vanniktech.feature.rssreader.feed

import adapter.AdapterDelegate
import binding.EmptyStateBinding
import app.rssreader.ui.EmptyStateInfo
import app.rssreader.ui.EmptyStateListener

class EmptyStateUpdater(
  private val view: EmptyStateBinding,
  private val stateSource: AdapterDelegate,
  private val onAction: EmptyStateListener
) : Function1<List<Any?>, Unit> {
  override fun invoke(items: List<Any?>) {
    // The cast throws unless stateSource.state is a non-null EmptyStateInfo, so any other state
    // fails here.
    view.emptyStateView.bind(
      stateSource.state as EmptyStateInfo,
      onAction
    )
  }
}
