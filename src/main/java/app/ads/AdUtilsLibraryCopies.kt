/*
 * Static helpers for argument and state checks, resource labels, a database read, JSON token
 * handling, trace sections and card shadows, plus an instance that loads Ad Manager interstitials
 * and keeps a card's padding in step with its shadow. The check helpers each throw a different
 * exception type, so callers pick the helper by the exception they want. The JSON helpers work as
 * a pair: charToByteCode turns a character into a token class and describeToken turns such a class
 * into text. The card code reads the shadow drawable through getShadowState and then writes
 * padding back through the same delegate.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Trace
import android.text.TextUtils
import android.view.View
import app.ads2.AdSession
import app.ads2.DependencyContainer
import app.callback.FlowBuilder
import app.callback.FlowSession
import app.util.wrapDelegate
import app.preferences2.FontSizePreference
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.material.chip.Chip
import com.vanniktech.rssreader.R
import ads.mediation.AdServerConfig
import ads.mediation.AdSize2
import ads.mediation.AdUnit2
import ads.mediation.AdUnitConfig
import ads.mediation.AdStrategy
import ads.mediation.AdMode
import ads.mediation.AppConfig as MediationAppConfig
import ads.mediation.BannerRefresh
import ads.mediation.Config
import ads.mediation.OmConfig
import ads.mediation.ServerType
import dm.Decoder
import dm.Encoder
import fm.JsonDecoder
import fm.JsonEncoder
import im.Url
import im.UrlListener
import ke.InterstitialCallback
import ke.InterstitialLoader
import kl.Flow
import l5.Source
import l9.DatabaseHolder
import l9.SqlHelper
import ma.Resource
import nk.ExecutionContext
import o.DrawableManager
import org.json.JSONException
import org.json.JSONObject
import s5.ValueHandler
import s5.ValueWrapper
import s6.IgniteVersion
import df.ViewClickFlow
import gm.Tokens
import u.CardBackground
import u.CardBackgroundDrawable
import u.CardShadow
import u.CardViewWrapper
import x6.Logger
import oa.Util
import java.io.IOException

class AdUtilsLibraryCopies : UrlListener, InterstitialLoader, ValueHandler<ValueWrapper> {

    companion object {
        @JvmStatic
        fun getFontSizeLabel(fontSize: FontSizePreference, context: Context): String {
            // The when has no else, so adding a FontSizePreference value stops this from compiling
            // until it gets a label.
            val resId = when (fontSize) {
                FontSizePreference.SuperSmall -> R.string.preference_font_size_super_small
                FontSizePreference.Small -> R.string.preference_font_size_small
                FontSizePreference.Medium -> R.string.preference_font_size_medium
                FontSizePreference.Large -> R.string.preference_font_size_large
                FontSizePreference.SuperLarge -> R.string.preference_font_size_super_large
            }
            return context.getString(resId)
        }

        @JvmStatic
        fun toFlow(source: Source): Flow<Any?> {
            val builder = FlowBuilder(source, null)
            return Flow<Any?>(builder)
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun requireNotEmpty(s: String?, message: String) {
            if (TextUtils.isEmpty(s)) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNotFinished(session: AdSession) {
            // Paired with checkStarted, which runs this check after its own, so a usable session
            // must be both started and not finished.
            if (session.finished) {
                throw IllegalStateException("AdSession is finished")
            }
        }

        @JvmStatic
        fun checkStarted(session: AdSession) {
            if (!session.started) {
                throw IllegalStateException("AdSession is not started")
            }
            checkNotFinished(session)
        }

        @JvmStatic
        fun createSession(flow: Flow<Any?>, context: ExecutionContext) = FlowSession(flow, context)

        @JvmStatic
        fun queryItems(holder: DatabaseHolder): ArrayList<Any?> {
            val ids = IntArray(0)
            // The cast throws ClassCastException if the holder's database is not a SqlHelper;
            // ensureOpen runs before the query is built.
            val database = holder.database as SqlHelper
            database.ensureOpen()
            val cursor = database.rawQuery(SqlHelper.buildQuery(ids), null)
            val list = ArrayList<Any?>()
            try {
                // Steps forward one row per pass until moveToPosition reports no further row; each
                // row is wrapped before it is stored.
                while (cursor.moveToPosition(cursor.position + 1)) {
                    list.add(SqlHelper.readRow(cursor).wrapDelegate())
                }
            } finally {
                // Closing in finally releases the cursor even when reading or wrapping a row
                // throws.
                cursor.close()
            }
            return list
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        // Characters from '~' upwards have no token class of their own.
        @JvmStatic
        fun charToByteCode(c: Char): Byte {
            // Indexes the table by character code, so the table must have an entry for every code
            // below 126.
            return if (c < '~') Tokens.tokenClasses[c.code] else 0
        }

        @JvmStatic
        fun closeQuietly(closeable: Resource?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
            }
        }

        @JvmStatic
        fun describeToken(token: Byte): String {
            // Labels for the token classes from charToByteCode, used in error text; any class not
            // listed, such as 0, reads as "valid token".
            return when (token.toInt()) {
                1 -> "quotation mark '\"'"
                2 -> "string escape sequence '\\'"
                4 -> "comma ','"
                5 -> "colon ':'"
                6 -> "start of the object '{'"
                7 -> "end of the object '}'"
                8 -> "start of the array '['"
                9 -> "end of the array ']'"
                10 -> "end of the input"
                127 -> "invalid token"
                else -> "valid token"
            }
        }

        @JvmStatic
        fun checkArgument(value: Boolean, message: String) {
            if (!value) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            // The lower bound wins when the bounds are crossed, e.g. clamp(5, 8, 2) gives 8;
            // clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0.
            return if (value < min) {
                min
            } else {
                if (value > max) {
                    max
                } else {
                    value
                }
            }
        }

        @JvmStatic
        fun parseIgniteVersion(json: JSONObject): IgniteVersion {
            // valid is never set to true, so any early return or exception yields false, with the
            // version read up to that point.
            var version: String = ""
            var valid = false
            return try {
                if (!json.has("data")) {
                    return IgniteVersion(version, valid)
                }
                val data = json.optJSONObject("data") ?: return IgniteVersion(version, valid)
                val igniteVersion = data.optString("igniteVersion", "")
                version = igniteVersion
                if (!data.has("features")) {
                    return IgniteVersion(igniteVersion, false)
                }
                val features = data.optJSONArray("features") ?: return IgniteVersion(igniteVersion, false)
                // Scans from the last feature to the first and stops at the first type equal to
                // GET_PROPERTY in any letter case, e.g. data {igniteVersion "v", features [{type
                // "get_property"}]} gives ("v", true).
                for (i in features.length() - 1 downTo 0) {
                    val feature = features.optJSONObject(i)
                    if (feature.has("type") &&
                        "GET_PROPERTY".equals(feature.optString("type", ""), ignoreCase = true)
                    ) {
                        return IgniteVersion(igniteVersion, true)
                    }
                }
                IgniteVersion(igniteVersion, false)
            } catch (e: Exception) {
                Logger.warn("IgniteVersionParser: exception on parse: %s", e.message)
                IgniteVersion(version, valid)
            }
        }

        // Lowercases and strips leading and trailing characters up to ' '.
        @JvmStatic
        fun trimAndLowercase(s: String?): String {
            // Null becomes the empty string. Example: "  Ab \n" lowercases to "  ab \n"; start
            // moves from 0 to 2 and end from 5 to 3, so "ab" is returned.
            val lowercase = s?.lowercase() ?: ""
            var end = lowercase.length - 1
            var startFound = false
            var start = 0
            // The first phase moves start past blanks; once a non-blank is found, later passes
            // move end back instead. An all-blank input ends with start past end, giving "".
            while (start <= end) {
                val index = if (!startFound) start else end
                val isBlank = lowercase[index] <= ' '
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true
                    } else {
                        start++
                    }
                } else {
                    if (!isBlank) {
                        break
                    }
                    end--
                }
            }
            return lowercase.subSequence(start, end + 1).toString()
        }

        @JvmStatic
        fun viewClicks(view: View): ViewClickFlow {
            return ViewClickFlow(view)
        }

        @JvmStatic
        fun checkArgumentNotNull(value: Any?, message: String) {
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonDecoder {
            return decoder as? JsonDecoder
                ?: throw IllegalStateException("This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${decoder::class}")
        }

        @JvmStatic
        fun getAppContext(): Context {
            // Reads the context through the DependencyContainer singleton, so it can only be
            // called once that container's component is set.
            return DependencyContainer.instance.component.getValue().getContext().getApplicationContext()
        }

        @JvmStatic
        fun beginTrace(s: String) {
            val version = Util.SDK_INT
            // Trace sections need API level 18; beginTrace and endTrace must be called in pairs on
            // the same thread for the sections to nest correctly.
            if (version >= 18) {
                Trace.beginSection(s)
            }
        }

        @JvmStatic
        fun getShadowState(background: CardBackground): CardBackgroundDrawable {
            // Both casts throw ClassCastException if the background is not a
            // CardViewWrapper.DelegateImpl or its drawable is not a CardBackgroundDrawable.
            background as CardViewWrapper.DelegateImpl
            return background.drawable as CardBackgroundDrawable
        }

        @JvmStatic
        fun endTrace() {
            val version = Util.SDK_INT
            if (version >= 18) {
                Trace.endSection()
            }
        }

        @JvmStatic
        fun createInMobiError(code: Int, message: String): AdError {
            // Every error built here carries the same InMobi mediation domain; only the code and
            // message vary.
            return AdError(code, message, "com.google.ads.mediation.inmobi")
        }

        @JvmStatic
        fun asJsonEncoder(encoder: Encoder): JsonEncoder {
            return encoder as? JsonEncoder
                ?: throw IllegalStateException("This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${encoder::class}")
        }
    }

    /**
     * Keeps the shadow drawable in step with the card's elevation and flags, then sizes the card's
     * padding so its content clears the shadow.
     */
    fun updateCardBackground(background: CardBackground, elevation: Float) {
        val drawable = getShadowState(background)
        val delegate = background as CardViewWrapper.DelegateImpl
        val useCompatPadding = delegate.cardView.useCompatPadding
        val cardView = delegate.cardView
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable is only updated, re-bounded and redrawn when one of the three values
        // changed, so calling this again with the same values costs no redraw.
        if (elevation != drawable.elevation ||
            drawable.useCompatPadding != useCompatPadding ||
            drawable.preventCornerOverlap != preventCornerOverlap
        ) {
            drawable.elevation = elevation
            drawable.useCompatPadding = useCompatPadding
            drawable.preventCornerOverlap = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding the shadow is not reserved in the padding, so any earlier padding
        // is reset to zero.
        if (!cardView.useCompatPadding) {
            delegate.setPadding(0, 0, 0, 0)
            return
        }
        val shadowElevation = getShadowState(background).elevation
        val radius = getShadowState(background).radius
        // Paddings are rounded up to whole pixels, e.g. 3.2 becomes 4, so the content never
        // overlaps the shadow; horizontal padding goes left and right, vertical padding top and
        // bottom.
        val ceil = Math.ceil(
            CardShadow.calculateHorizontalPadding(
                shadowElevation, radius, cardView.preventCornerOverlap
            ).toDouble()
        ).toInt()
        val ceil2 = Math.ceil(
            CardShadow.calculateVerticalPadding(
                shadowElevation, radius, cardView.preventCornerOverlap
            ).toDouble()
        ).toInt()
        delegate.setPadding(ceil, ceil2, ceil, ceil2)
    }

    override fun onUrlItems(url: Url, items: List<*>) {
    }

    override fun load(
        context: Activity,
        adUnitId: String,
        request: AdManagerAdRequest,
        callback: InterstitialCallback
    ) {
        // Google's Ad Manager loads the ad asynchronously and reports success or failure through
        // the callback, not through a return value.
        AdManagerInterstitialAd.load(context, adUnitId, request, callback)
    }

    override fun onUrl(url: Url) {
    }

    override fun handle(value: ValueWrapper) {
    }
}
