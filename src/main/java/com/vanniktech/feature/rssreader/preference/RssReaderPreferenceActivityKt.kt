/*
 * Builds an RssPreference from the matching five flags of a Channel or a Directory.
 */
package com.vanniktech.feature.rssreader.preference

import com.vanniktech.feature.rssreader.Channel
import com.vanniktech.feature.rssreader.Directory

/**
 * Arguments are positional, so they must follow RssPreference's constructor order; swapping two
 * Booleans would still compile.
 */
private fun Channel.preference() = RssPreference(showImagesWhenAvailable, showDescriptionWhenAvailable, showCommentsButtonWhenAvailable, useInAppBrowser, markItemAsReadWhenOpening)

private fun Directory.preference() = RssPreference(showImagesWhenAvailable, showDescriptionWhenAvailable, showCommentsButtonWhenAvailable, useInAppBrowser, markItemAsReadWhenOpening)
