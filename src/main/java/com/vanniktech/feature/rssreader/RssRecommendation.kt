/*
 * Holds a fixed list of recommended feeds and selects those that match the given locales and are
 * not already among the given URLs.
 */
package com.vanniktech.feature.rssreader

/**
 * Each constant passes contact positionally and the other values by name; url is the value that of
 * compares against the existing feed URLs.
 */
enum class RssRecommendation(val contact: String, val url: String, val title: String, val subtitle: String) {
  LEX("contact01@podcasts.example", url = "https://lexfridman.com/feed/podcast", title = "Lex Fridmann Podcast", subtitle = "Conversations about science, technology, history and philosophy."),
  ADB("contact02@podcasts.example", url = "https://adbackstage.libsyn.com/rss", title = "Android Developers Backstage", subtitle = "Android Backstage, a podcast by and for Android developers."),
  LOREM_ISPUM("contact03@podcasts.example", url = "http://feeds.example/rss-screenshots.xml", title = "Lorem Ipsum", subtitle = "Lorem ipsum dolor sit amet, consetetur."),
  SAVING_LIVES_PODCAST("contact04@podcasts.example", url = "https://anchor.fm/s/2dc477a0/podcast/rss", title = "Saving Lives Podcast", subtitle = "Reviewing evidence based strategies to care for the Critically Ill patient."),
  VIKINGAPODDEN("contact05@podcasts.example", url = "https://anchor.fm/s/56243be0/podcast/rss", title = "Vikingapodden", subtitle = "The Viking Museum presenterar stolt podcasten Vikingapodden."),
  HOOSIER_HANGOUT("contact06@podcasts.example", url = "https://anchor.fm/s/7a0479e4/podcast/rss", title = "Hoosier Hangout", subtitle = "Just two Hoosiers talkin bout whateva they want"),
  TEAM_NEVER_QUIT("contact07@podcasts.example", url = "https://audioboom.com/channels/5035699.rss", title = "Team Never Quit", subtitle = "Chats with incredible guests who share their greatest never quit stories"),
  JORDAN_PETERSON("contact08@podcasts.example", url = "https://feeds.megaphone.fm/ADV2256857693", title = "The Jordan B. Peterson Podcast", subtitle = "Enlightening discourse that will change the way you think."),
  HUBERMAN_LAB("contact09@podcasts.example", url = "https://hubermanlab.libsyn.com/rss", title = "Huberman Lab", subtitle = "Discussions about science and science-based tools for everyday life."),
  JOCKO("contact10@podcasts.example", url = "https://feeds.redcircle.com/64a89f88-a245-4098-8d8d-496325ec4f74", title = "Jocko Podcast", subtitle = "Discussions about discipline & leadership in business, war, relationships & everyday life."),
  ;

  companion object {
    internal val CONFIG = mapOf(
        "en" to listOf(LEX, ADB),
    )

    /** A list of recommended RSS Feeds for the [locales] and items that don't exist in [currentUrls]. */
    internal fun of(
      locales: List<String>,
      currentUrls: Set<String>,
    ) = CONFIG.filter { (language, _) ->
      locales.any { it.startsWith(language) }
    }.values.flatten().filter { rssReader ->
      currentUrls.none { it.contains(rssReader.url) }
    }
  }
}
