package app.util

import android.content.Context
import android.graphics.Color
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.widget.Button
import androidx.annotation.ColorInt
import app.rssreader.ItemDownload
import app.rssreader.RssReaderOutline
import app.rssreader.RssReaderOutlines
import com.applovin.impl.mediation.y_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.material.button.MaterialButton
import com.inmobi.compliance.InMobiPrivacyCompliance
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import com.vanniktech.rssreader.R
import app.ads2.DelegateWrapper
import im.n_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Locale
import java.util.Objects
import l9.Source
import oa.j0_2
import oa.p_2
import app.rss.RssOutline
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.InputType
import app.rssreader.ui.RippleColors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.ads.pwramp.AdRefreshConfig
import app.ads.pwramp.AdType
import app.ads.pwramp.AdUnitConfig
import app.ads.pwramp.AdUnitType
import app.ads.pwramp.BidConfig
import app.ads.pwramp.BidParams
import app.ads.pwramp.BidderConfig
import app.ads.pwramp.BidderType
import app.ads.pwramp.RampConfig
import app.ads.pwramp.RampSettings
import app.dialogs.SingleLineDialogFragment
import feedsearch.ChannelSearchType
import zg.Region
import zg.RegionCode

var putIBinderMethod: Method? = null

suspend fun copyBytes(source: io.ktor.utils.io.j_2, destination: io.ktor.utils.io.j_2, limit: Long): Long {
    // The source and the destination must be different channel objects; the same object on both
    // sides fails here.
    require(source !== destination)
    // When the source already carries a value from e(), it is handed to the destination and no
    // bytes are counted.
    if (source.e() != null) {
        destination.d(source.e())
        return 0L
    }
    val total = limit
    if (limit > 0L) {
        // Reading from the source channel always fails.
        throw NullPointerException()
    }
    return total - limit
}

fun requireNonNull(obj: Any?, message: String?) {
    if (obj == null)
        throw NullPointerException(message)
}

/**
 * A position index may equal size, because it marks a point between elements; index 10 with size
 * 10 passes, while 11 or -1 throws.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"))
    }
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    // End is exclusive and must not come before start. The message names the first bad bound,
    // checking start before end. For example, start 5, end 3, size 10 gives "end index (3) must
    // not be less than start index (5)".
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    n_2.A("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
                } else {
                    outOfBoundsMessage(end, size, "end index")
                }
            } else {
                outOfBoundsMessage(start, size, "start index")
            }
        )
    }
}

fun checkState(z: Boolean) {
    if (!z) {
        throw IllegalStateException()
    }
}

fun checkStateMessage(z: Boolean, s: String?) {
    if (!z) {
        throw IllegalStateException(s.toString())
    }
}

fun checkStateFlag(z: Boolean) {
    if (!z) {
        throw IllegalStateException()
    }
}

fun checkStateText(z: Boolean, s: String?) {
    if (!z) {
        throw IllegalStateException(s)
    }
}

fun checkStateNotNull(obj: Any?) {
    if (obj == null) {
        throw IllegalStateException()
    }
}

fun checkStateNotNullText(obj: Any?, s: String?) {
    if (obj == null) {
        throw IllegalStateException(s)
    }
}

fun checkStateNotNullFlag(obj: Any?) {
    if (obj == null) {
        throw IllegalStateException()
    }
}

fun checkStateNotNullMessage(obj: Any?, s: String?) {
    if (obj == null) {
        throw IllegalStateException(s.toString())
    }
}

fun combineObservables(source: rj.u_2<*>, observable: dj.g_2<*>): rj.c_2<Any?, Any?> {
    val combiner = y_2()
    val arrayCombiner = kj.a_2.a_3<Any?, Any?, Any?>(combiner)
    val bufferSize: Int = dj.d_2.a
    val sources = arrayOf<dj.j_2<*>>(source, observable)
    kj.b_2.c(bufferSize, "bufferSize")
    // The combined source gets twice the shared buffer size, because it holds items for both
    // inputs.
    return rj.c_2<Any?, Any?>(sources, arrayCombiner, bufferSize shl 1)
}

fun checkArgumentMessage(z: Boolean, s: String?) {
    if (!z) {
        throw IllegalArgumentException(s.toString())
    }
}

fun createPangleAdError(i: Int, s: String?): AdError {
    return AdError(i, s, "com.google.ads.mediation.pangle")
}

fun createPangleSdkError(i: Int, s: String?): AdError {
    return AdError(i, s, "com.pangle.ads")
}

/**
 * A network block with no "enabled" counts as disabled, and one with no "id" gets a null id.
 */
fun parseNetworkConfig(obj: JSONObject?): BidderConfig? {
    if (obj == null) {
        return null
    }
    val enabled = try {
        obj.getBoolean("enabled")
    } catch (e: JSONException) {
        false
    }
    val id: String? = try {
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
            val jsonAdUnit = jsonAdUnits.getJSONObject(index)
            val alias = try {
                jsonAdUnit.getString("alias")
            } catch (e: JSONException) {
                ""
            }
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
                AdUnitConfig(alias, adUnitType, code, sizes, refresh, bids)
            }
            adUnitList.add(adUnit)
        }
        adUnits = adUnitList.toList()
    }
    return RampConfig(rampSettings, adUnits)
}

// Deletes the empty parent directories of the given path, walking upwards.
fun pf.a_2.pruneEmptyNodes(path: vm.c0_2?) {
    var parent = path?.f()
    while (parent != null && d(parent) && e(parent).isEmpty()) {
        h(parent)
        parent = parent.f()
    }
}

/**
 * The region code is shown in the device's default language and then capitalized.
 */
fun RegionCode.countryName(): String {
    if (this === Region.INTERNATIONAL_WATERS) {
        return "International Waters"
    }
    val displayCountry: String = Locale(Locale.getDefault().getLanguage(), code).getDisplayCountry()
    return capitalize(displayCountry)
}

fun logTrace(str: String?, msg: String) {
}

/**
 * The list is stored under the key "c", so a reader must unmarshal a Bundle and read that key. The
 * bytes are taken before the parcel is recycled.
 */
fun marshallParcelableList(list: List<*>): ByteArray {
    val arrayList = oa.b_2.b(list)
    val bundle = Bundle()
    bundle.putParcelableArrayList("c", arrayList)
    val obtain = Parcel.obtain()
    obtain.writeBundle(bundle)
    val marshall = obtain.marshall()
    obtain.recycle()
    return marshall
}

fun objectsEqual(o: Any?, o2: Any?): Boolean {
    // Null equals only null; otherwise the first argument's equals decides.
    return o === o2 || o != null && o.equals(o2)
}

fun g5.s_2.toSnapshot(): g5.l_2 {
    return g5.l_2(this.a, this.t)
}

fun requireNonNullArg(obj: Any?, message: String?) {
    if (obj == null)
        throw NullPointerException(message)
}

fun buildRtpUri(i: Int): ma.m_2 {
    return ma.m_2(
        Uri.parse(
            java.lang.String.format(
                Locale.US,
                "%s:%d",
                "rtp://0.0.0.0",
                Integer.valueOf(i)
            )
        )
    )
}

/**
 * Each bundle describes an inclusive item range from page * size to page * size + size - 1. A
 * missing page or size means the whole range 0..Int.MAX_VALUE. For example, page 2 of size 10
 * covers 20..29, which does not overlap page 3 (30..39).
 */
fun neighborPageRangesOverlap(bundle: Bundle?, bundle2: Bundle?): Boolean {
    val i = if (bundle == null) -1 else bundle.getInt("android.media.browse.extra.PAGE", -1)
    val i2 = if (bundle2 == null) -1 else bundle2.getInt("android.media.browse.extra.PAGE", -1)
    val i3 = if (bundle == null) -1 else bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1)
    val i4 = if (bundle2 == null) -1 else bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1)
    val i5: Int
    val i6: Int
    val i7: Int
    val i8: Int
    if (i == -1 || i3 == -1) {
        i5 = 0
        i6 = Int.MAX_VALUE
    } else {
        i5 = i * i3
        i6 = i5 + i3 - 1
    }
    if (i2 == -1 || i4 == -1) {
        i8 = Int.MAX_VALUE
        i7 = 0
    } else {
        i7 = i2 * i4
        i8 = i7 + i4 - 1
    }
    return i6 >= i7 && i8 >= i5
}

/**
 * Only exactly 0 maps to 0. Negative values fall into 1, and 1.0 or above, as well as NaN, fall
 * into 5. For example, 0.3 gives 2.
 */
fun toLevelBucket(f: Float): Int {
    return if (f == 0.0f) {
        0
    } else {
        if (f.toDouble() < 0.25) {
            return 1
        } else if (f.toDouble() < 0.50) {
            return 2
        } else if (f.toDouble() < 0.75) {
            return 3
        } else if (f < 1.0f) {
            return 4
        } else {
            return 5
        }
    }
}

fun setOptionalInteger(mediaFormat: MediaFormat, str: String?, i: Int) {
    // -1 means the value is absent, so the key is left unset.
    if (i != -1) {
        mediaFormat.setInteger(str, i)
    }
}

fun Source.wrapDelegate(): DelegateWrapper {
    return DelegateWrapper(this)
}

fun gj.b_2.addDisposable(disposable: gj.c_2?) {
    if (disposable != null) {
        b(disposable)
    }
}

fun joinUrlPath(url: String): String {
    // An empty input gives "". A scheme is added so that a bare "host/a/b" parses "host" as the
    // host and yields "a_b", instead of "host_a_b".
    val rawString = if (url.length <= 0) return ""
    else if (!url.startsWith("https://", false)
        && !url.startsWith("http://", false)
    ) {
        "https://$url"
    } else url

    return (rawString.let(Uri::parse) ?: return "")
        .getPathSegments().joinToString("_")
}

fun gj.b_2.addJobDisposable(job: gl.m1_2) {
    b(gj.e_2 { job.cancel(null) })
}

fun logDebug(str: String?, msg: String) {
}

/**
 * When j0_2.a is at least 18, the public putBinder is used. Otherwise putIBinder is looked up by
 * reflection and cached in putIBinderMethod.
 */
fun putBinderCompat(bundle: Bundle, str: String?, iBinder: m8.f_2?) {
    if (j0_2.a >= 18) {
        bundle.putBinder(str, iBinder)
        return
    }
    var method = putIBinderMethod
    if (method == null) {
        try {
            val found = Bundle::class.java.getMethod("putIBinder", String::class.java, IBinder::class.java)
            putIBinderMethod = found
            found.isAccessible = true
        } catch (e: NoSuchMethodException) {
            p_2.e("BundleUtil", p_2.a("Failed to retrieve putIBinder method", e))
            // A failed lookup is not cached, so the next call tries again, and the binder is not
            // stored.
            return
        }
        method = putIBinderMethod
    }
    try {
        method!!.invoke(bundle, str, iBinder)
    } catch (e2: InvocationTargetException) {
        p_2.e(
            "BundleUtil",
            p_2.a("Failed to invoke putIBinder via reflection", e2)
        )
    } catch (e3: IllegalAccessException) {
        p_2.e(
            "BundleUtil",
            p_2.a("Failed to invoke putIBinder via reflection", e3)
        )
    } catch (e4: IllegalArgumentException) {
        p_2.e(
            "BundleUtil",
            p_2.a("Failed to invoke putIBinder via reflection", e4)
        )
    }
}

fun logException(str: String?, msg: String, tr: Exception) {
}

// Reads the program clock reference of a transport stream packet with the given PID.
fun findFrameTimestampUs(i: Int, i2: Int, byteReader: v1.w_2): Long {
    byteReader.G(i)
    if (byteReader.a() < 5) {
        // This same value is returned for every packet that is rejected.
        return -9223372036854775807L
    }
    val g = byteReader.g()
    if ((g and 0x800000) != 0) {
        return -9223372036854775807L
    }
    // The 13-bit field in bits 8..20 of g must match the requested i2.
    if ((g and 0x1fff00) shr 8 != i2) {
        return -9223372036854775807L
    }
    if ((g and 32) == 0 || byteReader.u() < 7 || byteReader.a() < 7) {
        return -9223372036854775807L
    }
    if ((byteReader.u() and 16) != 16) {
        return -9223372036854775807L
    }
    val bArr = ByteArray(6)
    byteReader.e(0, 6, bArr)
    // The result takes the first 33 bits of the six bytes: four whole bytes plus the top bit of
    // the fifth. For example, bytes 00 00 00 01 80 give (1 shl 1) or 1 = 3.
    return ((bArr[0].toLong() and 0xffL) shl 25)
        .or((bArr[1].toLong() and 0xffL) shl 17)
        .or((bArr[2].toLong() and 0xffL) shl 9)
        .or((bArr[3].toLong() and 0xffL) shl 1)
        .or((bArr[4].toLong() and 0xffL) shr 7)
}

fun toKeyValuePairs(list: List<RssOutline>): RssReaderOutlines {
    val destination = ArrayList<RssReaderOutline>(list.size)
    for (rssOutline in list) {
        // Only duration and title are carried over.
        destination.add(RssReaderOutline(duration = rssOutline.duration, title = rssOutline.title))
    }
    return RssReaderOutlines(destination)
}

fun mergeFilterSets(
    filterSet: ha.f_2?,
    strArr: Array<String>?,
    map: Map<String, ha.f_2?>
): ha.f_2? {
    // With no set and no names, or an empty name array, the result is null.
    if (filterSet == null) {
        if (strArr == null) {
            return null
        }
        if (strArr.size == 1) {
            // A single name returns the map's own entry, with no new set built.
            return map[strArr[0]]
        }
        if (strArr.size > 1) {
            val resultSet = ha.f_2()
            for (str in strArr) {
                resultSet.a(map[str])
            }
            return resultSet
        }
    } else {
        // A given set is filled in place and returned.
        if (strArr != null && strArr.size == 1) {
            filterSet.a(map[strArr[0]])
            return filterSet
        }
        if (strArr != null && strArr.size > 1) {
            for (str2 in strArr) {
                filterSet.a(map[str2])
            }
        }
    }
    return filterSet
}

fun isSamePageRequest(bundle: Bundle?, bundle2: Bundle?): Boolean {
    // Identical references, including both null, count as the same request.
    if (bundle === bundle2) {
        return true
    }
    // A null bundle matches a bundle that has neither a page nor a page size. The earlier identity
    // check guarantees bundle2 is not null here.
    if (bundle == null) {
        checkStateNotNull(bundle2)
        return bundle2!!.getInt("android.media.browse.extra.PAGE", -1) == -1
                && bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
    }
    if (bundle2 == null) {
        return bundle.getInt("android.media.browse.extra.PAGE", -1) == -1
                && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
    }
    return bundle.getInt("android.media.browse.extra.PAGE", -1) ==
            bundle2.getInt("android.media.browse.extra.PAGE", -1)
            && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) ==
            bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1)
}

fun setCsdBuffers(format: MediaFormat, list: List<ByteArray>) {
    var i = 0
    while (true) {
        val i2 = i
        if (i2 >= list.size) {
            return
        }
        // Keys are numbered by list position: "csd-0", "csd-1", and so on. ByteBuffer.wrap shares
        // the array, so later changes to it show through.
        format.setByteBuffer("csd-$i2", ByteBuffer.wrap(list[i2]))
        i = i2 + 1
    }
}

fun ItemDownload.toDownloadId(): RssReaderItemDownloadId =
    RssReaderItemDownloadId(
        url,
        channelId,
        itemId,
        localPath?.a?.u(),
        length
    )

// Decides whether this hint should replace the previous one.
fun w3.p2_2.isNewerRequest(previous: w3.p2_2?, loadType: w3.d0_2?): Boolean {
    // Returns true when there is no previous value, or when a b_2 is followed by an a_2. An a_2
    // followed by a b_2 never replaces it. Otherwise the result depends on a change in c or d, or
    // on previous.a(loadType) being greater.
    return previous == null ||
            previous is w3.p2_2.b_2 && this is w3.p2_2.a_2 ||
            (this !is w3.p2_2.b_2 || previous !is w3.p2_2.a_2) &&
            (c != previous.c || d != previous.d || previous.a(loadType) > a(loadType))
}

fun logInfo(str: String?, msg: String) {
}

fun BaseActivity.setupAddChannelAction(): gj.b_2 {
    val disposables = gj.b_2()
    val title = getString(R.string.rss_reader_channel_url)
    val hint = getString(R.string.rss_reader_channel_url)
    val inputType = InputType.URL
    val doneText = getString(R.string.rss_reader_add_rss_channel)
    // Int.MAX_VALUE leaves the length unbounded and false rejects empty input. The same container
    // is passed on, so disposing the returned value also covers the add work.
    disposables.addDisposable(
        showSingleLineEditDialog(title, hint, null, Int.MAX_VALUE, inputType, false, doneText)
            .mapSingleObservable { url -> addRssChannel(url, disposables) }
    )
    return disposables
}

fun outOfBoundsMessage(i: Int, i2: Int, str: String?): String {
    if (i < 0) {
        return n_2.A("%s (%s) must not be negative", str, i)
    }
    // A negative size is a caller error and throws instead of producing a message.
    return if (i2 < 0) {
        throw IllegalArgumentException(
            "negative size: " + i2
        )
    } else n_2.A(
        "%s (%s) must not be greater than size (%s)",
        str,
        i,
        i2
    )
}

fun BaseActivity.showSingleLineEditDialog(
    title: String,
    hint: String,
    text: String?,
    maxLength: Int,
    inputType: InputType?,
    allowEmpty: Boolean,
    doneText: String?
): sj.g_2<String> {
    val singleLineDialogFragment = SingleLineDialogFragment()
    // show() only schedules the fragment transaction, so the fields set below are in place before
    // the dialog builds its views.
    singleLineDialogFragment.show(supportFragmentManager, "SingleLineEditTextDialog")
    singleLineDialogFragment.title = title
    singleLineDialogFragment.message = null
    singleLineDialogFragment.text = text
    singleLineDialogFragment.hint = hint
    singleLineDialogFragment.maxLength = maxLength
    singleLineDialogFragment.allowEmpty = allowEmpty
    singleLineDialogFragment.inputType = inputType
    singleLineDialogFragment.doneText = doneText
    val results: bk.d_2<String> = singleLineDialogFragment.dialogDismissObservable
    return sj.g_2(results)
}

fun buildAdRequest(context: Context, adUnit: String?, extras: Bundle?): w3.k_2 {
    val hashMap = HashMap<String, String?>()
    if (extras != null && extras.keySet() != null) {
        for (str3 in extras.keySet()) {
            // Privacy-string keys from extras are left out of the map; the stored preference value
            // goes to InMobiPrivacyCompliance instead.
            if (!str3.contains("IABUSPrivacy_String")) {
                hashMap[str3] = extras.getString(str3)
            }
        }
    }
    val string = context.getSharedPreferences("NonNullPackage", 0).getString("IABUSPrivacy_String", null)
    if (string != null) {
        InMobiPrivacyCompliance.setUSPrivacyString(string)
    }
    hashMap["tp"] = adUnit
    val adapter: String = MobileAds.getVersion().toString()
    hashMap["tp-ver"] = adapter
    // "coppa" is "1" only when child-directed treatment is exactly 1. Any other setting, including
    // unspecified, sends "0".
    if (MobileAds.getRequestConfiguration().tagForChildDirectedTreatment == 1) {
        hashMap["coppa"] = "1"
    } else {
        hashMap["coppa"] = "0"
    }
    val params = w3.k_2(0)
    params.a = hashMap
    params.b = ""
    return params
}

fun Button.styleButton(@ColorInt textColor: Int, @ColorInt rippleColor: Int) {
    setTextColor(textColor)
    // Only a MaterialButton gets the ripple color; other buttons keep their own.
    if (this is MaterialButton) {
        setRippleColor(RippleColors.of(rippleColor))
    }
}

fun logVerbose(str: String?, msg: String) {
}

// Scrambles the bits of a hash code.
fun mixHash(i: Int): Int {
    // Both multiplications wrap on overflow. An input of 0 stays 0.
    return ((i * -862048943).rotateLeft(15) * 461845907).toInt()
}

fun capitalize(str: String): String {
    if (str.length > 0) {
        val sb = StringBuilder()
        val charAt = str[0]
        val sb2 = StringBuilder()
        // Only a lowercase first character is changed, to titlecase rather than uppercase. An
        // empty string is returned as is.
        sb2.append(if (charAt.isLowerCase()) charAt.titlecase() else Character.toString(charAt))
        sb2.append(str.substring(1))
        val str2: String = sb2.toString()
        sb.append(str2)
        return sb.toString()
    }
    return str
}

fun hashObject(obj: Any?): Int {
    // A null object hashes the same as a hash code of 0, which gives 0.
    return mixHash(obj?.hashCode() ?: 0)
}

fun checkArgument(z: Boolean) {
    if (!z) {
        throw IllegalArgumentException()
    }
}

fun <T> dj.m_2<T>.mapSingleObservable(onSuccess: (T) -> Unit): mj.e_2<T> {
    val observer = mj.e_2<T>({ value -> onSuccess(value) }, { })
    b(observer)
    return observer
}

fun requireNonNullMessage(obj: Any?, message: String?) {
    if (obj == null)
        throw NullPointerException(message)
}

fun requireNonNullString(value: String?) {
    Objects.requireNonNull(value)
}

fun requireNonNullObject(value: Any?) {
    Objects.requireNonNull(value)
}

fun <T> dj.g_2<T>.mapObservable(onNext: (T) -> Unit): mj.g_2<T> {
    val observer = mj.g_2<T>({ value -> onNext(value) }, { })
    c(observer)
    return observer
}

fun checkArgumentFormatted(z: Boolean, str: String?, value: Long) {
    if (z) {
        return
    }
    // The message is formatted only when the check fails.
    n_2.A(str, java.lang.Long.valueOf(value)).let { throw IllegalArgumentException(it) }
}

fun ChannelSearchType.getSearchHintResId(): Int {
    // This matches on ordinal, so reordering ChannelSearchType changes which hint is shown.
    return when (ordinal) {
        0 -> {
            R.string.rss_reader_search_channels
        }
        1 -> {
            R.string.rss_reader_search_podcasts
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

fun checkArgumentFlag(z: Boolean) {
    if (!z) {
        throw IllegalArgumentException()
    }
}

fun colorToRgba(i: Int): String {
    // Alpha is scaled to 0..1 with three decimals, and Locale.US keeps "." as the decimal
    // separator. For example, 0x80FF0000 gives "rgba(255,0,0,0.502)".
    val formatted = java.lang.String.format(
        Locale.US,
        "rgba(%d,%d,%d,%.3f)",
        Color.red(i),
        Color.green(i),
        Color.blue(i),
        java.lang.Double.valueOf(Color.alpha(i).toDouble() / 255.0)
    )
    val text: String = formatted
    return text
}

fun requireArgument(z: Boolean, str: String?) {
    if (!z) {
        throw IllegalArgumentException(str.toString())
    }
}

fun colorToRgbaString(i: Int): String {
    val formatted = java.lang.String.format(
        Locale.US,
        "rgba(%d,%d,%d,%.3f)",
        Color.red(i),
        Color.green(i),
        Color.blue(i),
        java.lang.Double.valueOf(Color.alpha(i).toDouble() / 255.0)
    )
    val text: String = formatted
    return text
}

fun checkArgumentText(z: Boolean, str: String?) {
    if (!z) {
        throw IllegalArgumentException(str)
    }
}

fun addScaledDuration(j: Long, j2: Long, j3: Long, i: Int): Long {
    return j + j0_2.Q(j2 - j3, 1000000L, i)
}

fun checkElementIndex(i: Int, i2: Int) {
    // An element index must be strictly below size, unlike a position index; index 10 with size 10
    // throws.
    if (i < 0 || i >= i2) {
        val sb: String
        if (i < 0) {
            sb = n_2.A("%s (%s) must not be negative", "index", i)
        } else if (i2 < 0) {
            throw IllegalArgumentException(
                "negative size: " + i2
            )
        } else {
            sb = n_2.A(
                "%s (%s) must be less than size (%s)",
                "index",
                i,
                i2
            )
        }
        throw IndexOutOfBoundsException(sb)
    }
}

fun checkIndexBounds(i: Int, i2: Int) {
    if (i < 0 || i >= i2) {
        throw IndexOutOfBoundsException()
    }
}

fun checkIndexBoundsStrict(i: Int, i2: Int) {
    if (i < 0 || i >= i2) {
        throw IndexOutOfBoundsException()
    }
}

fun ensureMainThread(observer: dj.k_2<*>): Boolean {
    val mainLooper = Looper.getMainLooper()

    if (Looper.myLooper() != mainLooper) {
        // Off the main thread, the observer is given a gj.e_2 before the error. The false return
        // tells the caller not to continue.
        observer.a(gj.e_2(kj.a_2.b))
        val sb = StringBuilder()
        sb.append("Expected to be called on the main thread but was ")
        sb.append(Thread.currentThread().name)
        observer.onError(IllegalStateException(sb.toString()))
        return false
    }
    return true
}
