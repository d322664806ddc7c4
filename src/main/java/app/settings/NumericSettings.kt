package app.settings

interface NumericSettings : ThemeSettings {
  /**
   * How often a feed was opened since the last interstitial ad.
   */
  var interstitialAdCount: Int
  /**
   * The value is in milliseconds: when the last interstitial ad was shown.
   */
  var interstitialAdTimestamp: Long
}
