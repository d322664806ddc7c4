/*
 * Serializable premium offer holding string resource ids for its title and description plus its
 * features. SerialName fixes the serialized type name independently of this package. The secondary
 * constructor supplies the app's premium title and description.
 */
package app.callbacks2

import androidx.annotation.StringRes
import com.vanniktech.rssreader.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.vanniktech.feature.billing.Premium")
data class Premium(
  @StringRes val title: Int,
  @StringRes val description: Int,
  val features: List<PremiumFeature>,
) {
  constructor(features: List<PremiumFeature>) : this(R.string.rss_reader_inapp_premium_title, R.string.rss_reader_inapp_premium_description, features)
}
