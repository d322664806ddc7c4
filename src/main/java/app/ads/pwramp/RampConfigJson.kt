/*
 * Builds a RampConfig from the Ramp config JSON. parseAppSettings reads the "settings" block,
 * passes its "amazon" and "prebid" objects through parseNetworkConfig, and then walks "adUnits"
 * and each unit's "refresh", "sizes" and "bids". Most optional keys are read inside try/catch on
 * JSONException and fall back to "" or null, but some required keys and wrongly typed array
 * entries throw out of the whole call. Each result list keeps the positions of its JSON array,
 * with null where an entry was unknown or malformed. Nothing is shared between calls.
 */
package app.ads.pwramp

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// The Ramp config JSON reader (Playwire SDK insides, moved here from app/util's library copies
// because stubs/parsing/RampConfigParser calls it on PlaywireAds.initialize's path).

/**
 * A network block with no "enabled" counts as disabled, and one with no "id" gets a null id.
 */
fun parseNetworkConfig(obj: JSONObject?): BidderConfig? {
    if (obj == null) {
        return null
    }
    // getBoolean also throws when "enabled" holds something that is neither a boolean nor the
    // string "true" or "false", so {"enabled": "yes"} ends up disabled as well.
    val enabled = try {
        obj.getBoolean("enabled")
    } catch (e: JSONException) {
        false
    }
    val id: String? = try {
        // getString coerces non-string values, so {"id": 42} gives the id "42".
        obj.getString("id")
    } catch (e: JSONException) {
        null
    }
    return BidderConfig(enabled, id)
}

/**
 * Only "settings" and its "publisherId" are required; getJSONObject and getInt throw JSONException
 * when they are missing. Other string fields default to "", and optional flags and numbers default
 * to null.
 */
fun parseAppSettings(obj: JSONObject): RampConfig {
    val jsonSettings = obj.getJSONObject("settings")
    // getInt accepts a numeric string, so "publisherId": "123" parses as 123.
    val publisherId = jsonSettings.getInt("publisherId")
    val gamAppId = try {
        jsonSettings.getString("gamAppId")
    } catch (e: JSONException) {
        ""
    }
    val storeUrl = try {
        jsonSettings.getString("storeUrl")
    } catch (e: JSONException) {
        ""
    }
    val coppa: Boolean? = try {
        jsonSettings.getBoolean("coppa")
    } catch (e: JSONException) {
        null
    }
    val geo: Boolean? = try {
        jsonSettings.getBoolean("geo")
    } catch (e: JSONException) {
        null
    }
    val timeout: Int? = try {
        jsonSettings.getInt("timeout")
    } catch (e: JSONException) {
        null
    }
    // A missing "amazon" key, or one that holds something other than an object, makes
    // getJSONObject throw. The result is then a null BidderConfig, meaning no amazon block at all,
    // rather than a disabled one.
    val amazon = parseNetworkConfig(
        try {
            jsonSettings.getJSONObject("amazon")
        } catch (e: JSONException) {
            null
        }
    )
    val prebid = parseNetworkConfig(
        try {
            jsonSettings.getJSONObject("prebid")
        } catch (e: JSONException) {
            null
        }
    )
    val rampSettings = RampSettings(publisherId, gamAppId, storeUrl, coppa, geo, timeout, amazon, prebid)
    // A missing or non-array "adUnits" leaves adUnits as the empty list set up below.
    val jsonAdUnits: JSONArray? = try {
        obj.getJSONArray("adUnits")
    } catch (e: JSONException) {
        null
    }
    var adUnits: List<AdUnitConfig?> = emptyList()
    if (jsonAdUnits != null) {
        val length = jsonAdUnits.length()
        val adUnitList = ArrayList<AdUnitConfig?>(length)
        for (index in 0 until length) {
            // This getJSONObject is not caught, so a non-object entry in "adUnits" throws out of
            // parseAppSettings. The same entry inside "sizes" would only become null.
            val jsonAdUnit = jsonAdUnits.getJSONObject(index)
            val alias = try {
                jsonAdUnit.getString("alias")
            } catch (e: JSONException) {
                ""
            }
            // Unlike "alias" and "code", "unit" is read without a fallback.
            val unit = jsonAdUnit.getString("unit")
            // An unknown "unit" value gives a null entry rather than being dropped, so the list
            // keeps the positions of the JSON array. A missing "unit" throws.
            val adUnitType = AdUnitType.values().firstOrNull { it.value == unit }
            val adUnit: AdUnitConfig? = if (adUnitType == null) {
                null
            } else {
                val code = try {
                    jsonAdUnit.getString("code")
                } catch (e: JSONException) {
                    ""
                }
                val jsonRefresh: JSONObject? = try {
                    jsonAdUnit.getJSONObject("refresh")
                } catch (e: JSONException) {
                    null
                }
                val refresh: AdRefreshConfig? = if (jsonRefresh != null) {
                    // Once a "refresh" object is present, "type" is required. An unknown type
                    // leaves the unit with no refresh config.
                    val type = jsonRefresh.getString("type")
                    val adType = AdType.values().firstOrNull { it.value == type }
                    if (adType != null) {
                        // Without "rate" the refresh config keeps its type and gets a null rate,
                        // e.g. {"type": "auto"} gives AdRefreshConfig(Auto, null).
                        val rate: Int? = try {
                            jsonRefresh.getInt("rate")
                        } catch (e: JSONException) {
                            null
                        }
                        AdRefreshConfig(adType, rate)
                    } else {
                        null
                    }
                } else {
                    null
                }
                val jsonSizes: JSONArray? = try {
                    jsonAdUnit.getJSONArray("sizes")
                } catch (e: JSONException) {
                    null
                }
                // A missing "sizes" gives an empty list here, while a missing per-bid "sizes"
                // below gives null. An entry that is not an array of ints becomes a null entry.
                val sizes: List<List<Int>?> = if (jsonSizes == null) {
                    emptyList()
                } else {
                    val sizeCount = jsonSizes.length()
                    val sizeList = ArrayList<List<Int>?>(sizeCount)
                    for (sizeIndex in 0 until sizeCount) {
                        // One bad dimension voids its whole size entry, not just that number:
                        // [[320, 50], [300, "x"]] gives [[320, 50], null].
                        val size: ArrayList<Int>? = try {
                            val jsonSize = jsonSizes.getJSONArray(sizeIndex)
                            val dimensionCount = jsonSize.length()
                            val dimensions = ArrayList<Int>(dimensionCount)
                            for (dimensionIndex in 0 until dimensionCount) {
                                dimensions.add(jsonSize.getInt(dimensionIndex))
                            }
                            dimensions
                        } catch (e: JSONException) {
                            null
                        }
                        sizeList.add(size)
                    }
                    // The result is a copy held as a read-only List, so the ArrayList built here
                    // is not reachable from the config.
                    sizeList.toList()
                }
                val jsonBids: JSONArray? = try {
                    jsonAdUnit.getJSONArray("bids")
                } catch (e: JSONException) {
                    null
                }
                val bids: List<BidConfig?> = if (jsonBids == null) {
                    emptyList()
                } else {
                    val bidCount = jsonBids.length()
                    val bidList = ArrayList<BidConfig?>(bidCount)
                    for (bidIndex in 0 until bidCount) {
                        // Same rule as the ad units: a bid entry that is not an object throws
                        // instead of becoming null.
                        val jsonBid = jsonBids.getJSONObject(bidIndex)
                        val bidder = jsonBid.getString("bidder")
                        // A bid with an unknown bidder stays as a null entry, and "bidder" itself
                        // is required.
                        val bidderType = BidderType.values().firstOrNull { it.value == bidder }
                        val bidConfig: BidConfig? = if (bidderType == null) {
                            null
                        } else {
                            val jsonParams: JSONObject? = try {
                                jsonBid.getJSONObject("params")
                            } catch (e: JSONException) {
                                null
                            }
                            // Without "params" the bid gets null params. With "params" but no
                            // "adUnitId" it gets BidParams("").
                            val bidParams: BidParams? = if (jsonParams == null) {
                                null
                            } else {
                                val adUnitId = try {
                                    jsonParams.getString("adUnitId")
                                } catch (e: JSONException) {
                                    ""
                                }
                                BidParams(adUnitId)
                            }
                            val jsonBidSizes: JSONArray? = try {
                                jsonBid.getJSONArray("sizes")
                            } catch (e: JSONException) {
                                null
                            }
                            // Entries here follow the same per-entry rule as the unit's sizes, but
                            // an absent array stays null, so a bid with no sizes can be told apart
                            // from one with an empty array.
                            val bidSizes: List<List<Int>?>? = if (jsonBidSizes == null) {
                                null
                            } else {
                                val sizeCount = jsonBidSizes.length()
                                val sizeList = ArrayList<List<Int>?>(sizeCount)
                                for (sizeIndex in 0 until sizeCount) {
                                    val size: ArrayList<Int>? = try {
                                        val jsonSize = jsonBidSizes.getJSONArray(sizeIndex)
                                        val dimensionCount = jsonSize.length()
                                        val dimensions = ArrayList<Int>(dimensionCount)
                                        for (dimensionIndex in 0 until dimensionCount) {
                                            dimensions.add(jsonSize.getInt(dimensionIndex))
                                        }
                                        dimensions
                                    } catch (e: JSONException) {
                                        null
                                    }
                                    sizeList.add(size)
                                }
                                sizeList.toList()
                            }
                            BidConfig(bidderType, bidParams, bidSizes)
                        }
                        bidList.add(bidConfig)
                    }
                    bidList.toList()
                }
                // The arguments go in the order alias, type, code, sizes, refresh, bids, which
                // differs from the order the fields are read above.
                AdUnitConfig(alias, adUnitType, code, sizes, refresh, bids)
            }
            adUnitList.add(adUnit)
        }
        adUnits = adUnitList.toList()
    }
    // When "settings" parsed, a config is always returned, even with an empty or all-null ad unit
    // list.
    return RampConfig(rampSettings, adUnits)
}
