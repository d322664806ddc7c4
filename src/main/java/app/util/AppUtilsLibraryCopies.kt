/*
 * Helpers for streams, media, ads, paging and bundles, each standing alone with no state shared
 * between them except the cached putIBinder method. Most of them build or convert one value (an ad
 * error, a URI, an ad request map, a marshalled bundle, a timestamp) from their arguments.
 * putBinderCompat writes putIBinderMethod on its first reflective lookup and reads it on later
 * calls. The rest take all their input as parameters and keep nothing between calls.
 */
package app.util

// Library copies moved here from AppUtilsKt.kt (fetch2): RxJava, ktor-io, Guava/media3/ExoPlayer,
// paging, Play-services-ads, InMobi, Pangle and locale-library helpers
// that were compiled into the app. Nothing in the app calls them, and their libraries (or the
// internal classes they use) are not on the class path.

import android.content.Context
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import com.applovin.impl.mediation.y_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.inmobi.compliance.InMobiPrivacyCompliance
import app.ads2.DelegateWrapper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import l9.Source
import oa.j0_2
import oa.p_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import zg.Region
import zg.RegionCode

/**
 * Written once by putBinderCompat after a successful lookup, so the reflective search runs at most
 * once per process.
 */
var putIBinderMethod: Method? = null

suspend fun copyBytes(source: io.ktor.utils.io.j_2, destination: io.ktor.utils.io.j_2, limit: Long): Long {
    // Copying a channel into itself is rejected before anything is read.
    require(source !== destination)
    // When source.e() is non-null it is handed to the destination and nothing counts as copied.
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

fun combineObservables(source: rj.u_2<*>, observable: dj.g_2<*>): rj.c_2<Any?, Any?> {
    val combiner = y_2()
    val arrayCombiner = kj.a_2.a_3<Any?, Any?, Any?>(combiner)
    val bufferSize: Int = dj.d_2.a
    val sources = arrayOf<dj.j_2<*>>(source, observable)
    kj.b_2.c(bufferSize, "bufferSize")
    // The combiner receives twice the checked buffer size.
    return rj.c_2<Any?, Any?>(sources, arrayCombiner, bufferSize shl 1)
}

fun createPangleAdError(i: Int, s: String?): AdError {
    return AdError(i, s, "com.google.ads.mediation.pangle")
}

fun createPangleSdkError(i: Int, s: String?): AdError {
    return AdError(i, s, "com.pangle.ads")
}

fun RegionCode.countryName(): String {
    // This one region has no locale, so it gets a fixed English name.
    if (this === Region.INTERNATIONAL_WATERS) {
        return "International Waters"
    }
    // The country name is given in the default locale's language, e.g. code "DE" under an English
    // default gives "Germany".
    val displayCountry: String = Locale(Locale.getDefault().getLanguage(), code).getDisplayCountry()
    return capitalize(displayCountry)
}

fun marshallParcelableList(list: List<*>): ByteArray {
    val arrayList = oa.b_2.b(list)
    val bundle = Bundle()
    bundle.putParcelableArrayList("c", arrayList)
    val obtain = Parcel.obtain()
    obtain.writeBundle(bundle)
    // marshall returns the bytes before the parcel is recycled, so the array outlives the parcel.
    val marshall = obtain.marshall()
    obtain.recycle()
    return marshall
}

fun g5.s_2.toSnapshot(): g5.l_2 {
    return g5.l_2(this.a, this.t)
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

fun setOptionalInteger(mediaFormat: MediaFormat, str: String?, i: Int) {
    // -1 means the value is absent, so the key is left unset.
    if (i != -1) {
        mediaFormat.setInteger(str, i)
    }
}

fun Source.wrapDelegate(): DelegateWrapper {
    return DelegateWrapper(this)
}

fun putBinderCompat(bundle: Bundle, str: String?, iBinder: m8.f_2?) {
    // When j0_2.a is at least 18, Bundle.putBinder is called directly and reflection is skipped.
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
            return
        }
        method = putIBinderMethod
    }
    // Failures while invoking are passed to p_2.e and not rethrown, so the bundle can lack the
    // binder.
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

// Reads the program clock reference of a transport stream packet with the given PID.
fun findFrameTimestampUs(i: Int, i2: Int, byteReader: v1.w_2): Long {
    byteReader.G(i)
    // Every rejected packet returns the same sentinel value.
    if (byteReader.a() < 5) {
        return -9223372036854775807L
    }
    val g = byteReader.g()
    if ((g and 0x800000) != 0) {
        return -9223372036854775807L
    }
    // The bits under 0x1fff00, shifted right by 8, must equal the requested PID i2.
    if ((g and 0x1fff00) shr 8 != i2) {
        return -9223372036854775807L
    }
    // Bit 32 of g must be set, and u() and a() must both be at least 7.
    if ((g and 32) == 0 || byteReader.u() < 7 || byteReader.a() < 7) {
        return -9223372036854775807L
    }
    if ((byteReader.u() and 16) != 16) {
        return -9223372036854775807L
    }
    val bArr = ByteArray(6)
    byteReader.e(0, 6, bArr)
    // Bytes 0 to 3 fill bits 32 down to 1 and the top bit of byte 4 fills bit 0, e.g. bytes 00 00
    // 00 01 80 give (1 shl 1) or 1 = 3.
    return ((bArr[0].toLong() and 0xffL) shl 25)
        .or((bArr[1].toLong() and 0xffL) shl 17)
        .or((bArr[2].toLong() and 0xffL) shl 9)
        .or((bArr[3].toLong() and 0xffL) shl 1)
        .or((bArr[4].toLong() and 0xffL) shr 7)
}

fun mergeFilterSets(
    filterSet: ha.f_2?,
    strArr: Array<String>?,
    map: Map<String, ha.f_2?>
): ha.f_2? {
    // With no filterSet, no keys gives null, one key gives the map's value itself, and several
    // keys give a new f_2 with a() called on each value.
    if (filterSet == null) {
        if (strArr == null) {
            return null
        }
        if (strArr.size == 1) {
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
        // An existing filterSet is extended in place and returned.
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
    // An empty strArr falls through to here, returning filterSet unchanged, or null when it was
    // null.
    return filterSet
}

// Decides whether this hint should replace the previous one.
fun w3.p2_2.isNewerRequest(previous: w3.p2_2?, loadType: w3.d0_2?): Boolean {
    // True when there is no previous hint or this a_2 follows a b_2. Apart from this b_2 after an
    // a_2, it is also true when c or d differ or the previous a(loadType) is larger.
    return previous == null ||
            previous is w3.p2_2.b_2 && this is w3.p2_2.a_2 ||
            (this !is w3.p2_2.b_2 || previous !is w3.p2_2.a_2) &&
            (c != previous.c || d != previous.d || previous.a(loadType) > a(loadType))
}

fun buildAdRequest(context: Context, adUnit: String?, extras: Bundle?): w3.k_2 {
    val hashMap = HashMap<String, String?>()
    if (extras != null && extras.keySet() != null) {
        for (str3 in extras.keySet()) {
            // Keys containing the privacy key are dropped from the extras, and only the stored
            // privacy string is used.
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
    // "coppa" is "1" only when child-directed treatment is 1, and "0" for any other value.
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

fun addScaledDuration(j: Long, j2: Long, j3: Long, i: Int): Long {
    // The difference j2 - j3 goes through j0_2.Q with 1000000 and i, and the result is added to j.
    return j + j0_2.Q(j2 - j3, 1000000L, i)
}

fun ensureMainThread(observer: dj.k_2<*>): Boolean {
    val mainLooper = Looper.getMainLooper()

    // Called off the main thread, the observer first gets a disposable through a(), then an
    // IllegalStateException naming the current thread, and false is returned.
    if (Looper.myLooper() != mainLooper) {
        observer.a(gj.e_2(kj.a_2.b))
        val sb = StringBuilder()
        sb.append("Expected to be called on the main thread but was ")
        sb.append(Thread.currentThread().name)
        observer.onError(IllegalStateException(sb.toString()))
        return false
    }
    return true
}
