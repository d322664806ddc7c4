/*
 * An item check that matches by type alone: it is true only for RssRecommendation instances, and
 * the list and position are ignored.
 */
package com.vanniktech.feature.rssreader.add

import com.vanniktech.feature.rssreader.RssRecommendation

class RssRecommendationPredicate : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, @Suppress("UNUSED_PARAMETER") items: List<Any>, @Suppress("UNUSED_PARAMETER") position: Int): Boolean = item is RssRecommendation
}
