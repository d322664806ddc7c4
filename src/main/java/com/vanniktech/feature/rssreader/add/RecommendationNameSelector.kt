/*
 * Function object that returns a recommendation's name field unchanged.
 */
package com.vanniktech.feature.rssreader.add

import com.vanniktech.feature.rssreader.RssRecommendation

internal object RecommendationNameSelector : (RssRecommendation) -> String {
  override fun invoke(recommendation: RssRecommendation): String = recommendation.name
}
