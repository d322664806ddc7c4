/*
 * Extends AdsDelegateAble with the filter that a feed adapter reads.
 */
package com.vanniktech.feature.rssreader.feed

import com.vanniktech.feature.ads.AdsDelegateAble
import com.vanniktech.feature.rssreader.filter.Filter

interface RssFeedAdapterDelegate : AdsDelegateAble {
  val filter: Filter
}
