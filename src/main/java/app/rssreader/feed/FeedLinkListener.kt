package app.rssreader.feed

import app.actions.AdsDelegateProvider

/**
 * What a feed row needs from the view that holds the list: the ads delegate (an item opens after
 * the interstitial) and a way to hand on the text or link a row shares.
 */
interface FeedLinkListener : AdsDelegateProvider {
  fun openLink(text: String)
}
