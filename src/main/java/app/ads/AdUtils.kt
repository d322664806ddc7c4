/*
 * Builds a mediation Config from a JSON object, and offers two small static helpers for chip close
 * icons and drawable loading. parseConfig reads serverConfigs, adUnits, app and om, then assembles
 * them into one Config. Optional keys become null or a default by catching JSONException. Required
 * keys and nested objects let that exception escape and abort the whole parse. Enum fields use
 * valueOf, so an unknown name throws IllegalArgumentException, which is never caught here. The
 * helpers keep no state, and @JvmStatic lets Java callers reach them through the class.
 */
package app.ads

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatDrawableManager
import com.google.android.material.chip.Chip
import ads.mediation.AdServerConfig
import ads.mediation.AdSize2
import ads.mediation.AdUnit2
import mediation.AdUnitConfig
import ads.mediation.AdStrategy
import mediation.AdFormat
import ads.mediation.AppConfig as MediationAppConfig
import ads.mediation.BannerRefresh
import ads.mediation.Config
import ads.mediation.OmConfig
import mediation.ServerType
import org.json.JSONException
import org.json.JSONObject

class AdUtils {

    companion object {
        @JvmStatic
        fun parseConfig(json: JSONObject): Config {
            // A missing serverConfigs key leaves configs null, not an empty array, so
            // Config.serverConfigs can be null.
            val configsJson = try {
                json.getJSONArray("serverConfigs")
            } catch (_: JSONException) {
                null
            }
            val configs = configsJson?.let { configsArray ->
                Array(configsArray.length()) { i ->
                    val configJson = configsArray.getJSONObject(i)
                    val name = configJson.getString("name")
                    // valueOf needs the exact enum constant name; a present but unknown value
                    // throws IllegalArgumentException rather than JSONException.
                    val serverType = ServerType.valueOf(configJson.getString("serverType"))
                    // Absent host, account or timeout become null, while absent useGeo and isTest
                    // become false.
                    AdServerConfig(
                        name = name,
                        type = serverType,
                        endpoint = try { configJson.getString("host") } catch (_: JSONException) { null },
                        account = try { configJson.getString("account") } catch (_: JSONException) { null },
                        geo = try { configJson.getBoolean("useGeo") } catch (_: JSONException) { false },
                        isTest = try { configJson.getBoolean("isTest") } catch (_: JSONException) { false },
                        timeout = try { configJson.getInt("timeout") } catch (_: JSONException) { null }
                    )
                }
            }

            // adUnits is required: a missing key throws from getJSONArray and no Config is
            // returned.
            val adUnits = json.getJSONArray("adUnits").let { adUnitsArray ->
                Array(adUnitsArray.length()) { i ->
                    val adUnitJson = adUnitsArray.getJSONObject(i)
                    val name = adUnitJson.getString("name")
                    // The inner index is named i1 so it doesn't shadow the outer i. A missing
                    // adUnitConfigs or adSizes yields null for that unit or config.
                    val configs = try { adUnitJson.getJSONArray("adUnitConfigs") } catch (_: JSONException) { null }?.let { configsArray ->
                        Array(configsArray.length()) { i1 ->
                            val configJson = configsArray.getJSONObject(i1)
                            AdUnitConfig(
                                serverConfig = configJson.getString("serverConfig"),
                                adUnitId = configJson.getString("adUnitId"),
                                sizes = try { configJson.getJSONArray("adSizes") } catch (_: JSONException) { null }?.let { sizesArray ->
                                    Array(sizesArray.length()) { i2 ->
                                        val sizeJson = sizesArray.getJSONObject(i2)
                                        AdSize2(
                                            width = sizeJson.getInt("width"),
                                            height = sizeJson.getInt("height")
                                        )
                                    }
                                }
                            )
                        }
                    }
                    // Only a missing strategy key falls back to Priority; a present string that
                    // matches no constant still throws IllegalArgumentException.
                    val strategy = try {
                        AdStrategy.valueOf(adUnitJson.getString("strategy"))
                    } catch (_: JSONException) {
                        AdStrategy.Priority
                    }
                    AdUnit2(
                        name = name,
                        configs = configs,
                        strategy = strategy,
                        mode = AdFormat.valueOf(adUnitJson.getString("mode")),
                        autoRefreshTime = try { adUnitJson.getDouble("autorefreshTime") } catch (_: JSONException) { null },
                        refresh = try { adUnitJson.getJSONObject("refresh") } catch (_: JSONException) { null }?.let { refreshJson ->
                            BannerRefresh(
                                autoTime = try { refreshJson.getInt("autoTime") } catch (_: JSONException) { null },
                                manualTime = try { refreshJson.getInt("manualTime") } catch (_: JSONException) { null },
                                manualCount = try { refreshJson.getInt("manualCount") } catch (_: JSONException) { null }
                            )
                        },
                        gadUnitId = adUnitJson.getString("gadUnitId"),
                        gadSizes = try { adUnitJson.getJSONArray("gadSizes") } catch (_: JSONException) { null }?.let { sizesArray ->
                            Array(sizesArray.length()) { i1 ->
                                val sizeJson = sizesArray.getJSONObject(i1)
                                AdSize2(
                                    width = sizeJson.getInt("width"),
                                    height = sizeJson.getInt("height")
                                )
                            }
                        },
                        customTargets = try { adUnitJson.getJSONObject("customTargets") } catch (_: JSONException) { null }?.let { customJson ->
                            LinkedHashMap<String, String>().apply {
                                // Keys go into a LinkedHashMap, so the map keeps the order in
                                // which the JSONObject's iterator yields them.
                                for (key in customJson.keys().iterator().asSequence()) {
                                    // When getString fails for a key, continue skips to the next
                                    // key and stores nothing. For example, if "b" can't be read as
                                    // a string, the map holds only "a" and "c".
                                    put(key, try { customJson.getString(key) } catch (_: JSONException) { continue })
                                }
                            }
                        }
                    )
                }
            }

            // app and gamAppId are required. A missing childProtection stays null instead of
            // false, unlike the boolean server flags above.
            val app = json.getJSONObject("app").let { appJson ->
                MediationAppConfig(
                    gamAppId = appJson.getString("gamAppId"),
                    storeUrl = try { appJson.getString("storeUrl") } catch (_: JSONException) { null },
                    childProtection = try { appJson.getBoolean("childProtection") } catch (_: JSONException) { null }
                )
            }

            // The om block is optional as a whole. Once present, partnerName and partnerVersion
            // are required, and only apiCode may be missing.
            val om = try { json.getJSONObject("om") } catch (_: JSONException) { null }?.let { omJson ->
                OmConfig(
                    partnerName = omJson.getString("partnerName"),
                    partnerVersion = omJson.getString("partnerVersion"),
                    apiCode = try { omJson.getInt("apiCode") } catch (_: JSONException) { null }
                )
            }

            // Here configs refers to the server configs built first; the per-unit configs were
            // local to the adUnits lambda.
            return Config(
                serverConfigs = configs,
                adUnits = adUnits,
                app = app,
                om = om
            )
        }

        @JvmStatic
        fun setChipCloseIcon(chip: Chip, drawable: Drawable?) {
            // The tint is cleared before the icon is set, so the chip doesn't recolor the new
            // drawable with its close-icon tint.
            chip.closeIconTint = null
            chip.closeIcon = drawable
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            // Delegates to AppCompat's shared drawable manager instead of Context.getDrawable; the
            // result is nullable, so callers must handle null.
            return AppCompatDrawableManager.get().getDrawable(context, resId)
        }
    }
}
