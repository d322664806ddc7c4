/*
 * Serializable premium feature pairing string resource ids for title and description with its
 * product sku.
 */
package app.callbacks2

import androidx.annotation.StringRes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("com.vanniktech.feature.billing.PremiumFeature") data class PremiumFeature(@StringRes val title: Int, @StringRes val description: Int, val sku: String)
