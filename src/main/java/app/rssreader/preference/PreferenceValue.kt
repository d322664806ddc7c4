package app.rssreader.preference

import app.callbacks2.PremiumFeature

/**
 * The premium feature that gates changing a setting; a null gate applies a change at once.
 */
class PreferenceValue internal constructor(@JvmField internal val feature: PremiumFeature)
