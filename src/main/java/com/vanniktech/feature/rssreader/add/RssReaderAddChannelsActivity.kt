/*
 * Builds a placeholder icon for a recommendation as a solid color drawable sized by the
 * recommendation icon dimensions.
 */
package com.vanniktech.feature.rssreader.add

import android.content.Context
import android.graphics.drawable.ColorDrawable

import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.RssRecommendation
import com.vanniktech.feature.rssreader.io.model.COLOR_RESOURCES
import com.vanniktech.ui.color

/**
 * The color is drawn at random from COLOR_RESOURCES on each call, so two calls can give different
 * colors.
 */
fun RssRecommendation.drawable(context: Context): ColorDrawable = object : ColorDrawable(context.color(COLOR_RESOURCES.random())) {
  override fun getIntrinsicHeight() = context.resources.getDimensionPixelSize(R.dimen.rss_reader_recommendation_icon_height)
  override fun getIntrinsicWidth() = context.resources.getDimensionPixelSize(R.dimen.rss_reader_recommendation_width)
}
