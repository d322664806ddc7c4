/*
 * Holds app-wide helpers: precondition checks that throw with Guava-style messages (the index
 * checks build theirs through outOfBoundsMessage), comparisons of the media-browse PAGE and
 * PAGE_SIZE extras in Bundles, RxJava glue, and UI and formatting helpers. In the add-channel
 * flow, setupAddChannelAction opens a dialog through showSingleLineEditDialog and passes the
 * dialog's Single to mapSingleObservable. The first text entered goes to openChannel. Both
 * subscriptions live in one CompositeDisposable that the caller owns, so disposing it ends the
 * whole flow.
 */
@file:JvmName("AppUtilsKt")

package app.util

import android.content.Context
import android.graphics.Color
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.annotation.ColorInt
import app.http.HttpStatusException
import app.rssreader.FetchFailedReason
import app.rssreader.FetchFailureReason
import app.rssreader.HttpStatusFailureReason
import app.rssreader.ItemDownload
import app.rssreader.ItemDownloadFailed
import app.rssreader.ItemPlayingFailed
import app.rssreader.ReasonInvalidRssUrl
import app.rssreader.ReasonNoInternetConnection
import app.rssreader.ReasonParsingException
import app.rssreader.ReasonSslError
import app.rssreader.ReasonTooManyRedirects
import com.vanniktech.network.userMessage
import app.rssreader.RssReaderOutline
import app.rssreader.RssReaderOutlines
import com.google.android.material.button.MaterialButton
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import com.vanniktech.rssreader.R
import java.nio.ByteBuffer
import java.util.Locale
import java.util.Objects
import app.rss.RssOutline
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.InputMode
import uikit.Tints
import app.dialogs.SingleLineDialogFragment
import com.vanniktech.feature.rssreader.openChannel
import feedsearch.ChannelSearchType

fun requireNonNull(obj: Any?, message: String?) {
    if (obj == null)
        throw NullPointerException(message)
}

/**
 * A position index may equal size, because it marks a gap between elements rather than an element.
 * For size 3, indexes 0..3 pass and 4 throws "index (4) must not be greater than size (3)".
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"))
    }
}

/**
 * The message reports the first rule that fails: start outside 0..size, then end outside 0..size,
 * then end before start. For example, start 2, end 1, size 5 gives "end index (1) must not be less
 * than start index (2)".
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    com.google.common.base.Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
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

/**
 * s.toString() turns a null message into the text "null", while checkStateText passes null through
 * unchanged.
 */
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

/**
 * As in checkStateMessage, a null message becomes the text "null".
 */
fun checkStateNotNullMessage(obj: Any?, s: String?) {
    if (obj == null) {
        throw IllegalStateException(s.toString())
    }
}

/**
 * A null message becomes the text "null" here, unlike checkArgumentText.
 */
fun checkArgumentMessage(z: Boolean, s: String?) {
    if (!z) {
        throw IllegalArgumentException(s.toString())
    }
}

// Deletes the empty parent directories of the given path, walking upwards.
fun app.storage.fs.FileSystemOps.pruneEmptyNodes(path: okio.Path?) {
    // The walk starts at the parent, so path itself is never deleted. It stops at the first
    // ancestor that is not a directory or still has entries, or at the root. A null listing counts
    // as empty.
    var parent = path?.parent
    while (parent != null && isDirectory(parent) && list(parent).orEmpty().isEmpty()) {
        delete(parent)
        parent = parent.parent
    }
}

fun logTrace(str: String?, msg: String) {
}

fun objectsEqual(o: Any?, o2: Any?): Boolean {
    // Identity is checked first, so two nulls are equal. A null o with a non-null o2 is unequal.
    return o === o2 || o != null && o.equals(o2)
}

fun requireNonNullArg(obj: Any?, message: String?) {
    if (obj == null)
        throw NullPointerException(message)
}

/**
 * A bundle without PAGE or PAGE_SIZE covers every item (0..Int.MAX_VALUE). Otherwise page p of
 * size s covers items p*s through p*s+s-1 inclusive, and two ranges overlap when each ends at or
 * after the other starts. Page 1/size 10 (10..19) overlaps page 0/size 20 (0..19), but page 2/size
 * 10 (20..29) does not.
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
 * Splits a fraction into buckets: exactly 0 gives 0, then quarter steps give 1 to 4, and 1.0 or
 * more gives 5. Negative values fall into 1. For example, 0.3 gives 2 and 0.75 gives 4.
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

fun io.reactivex.rxjava3.disposables.CompositeDisposable.addDisposable(disposable: io.reactivex.rxjava3.disposables.Disposable?) {
    if (disposable != null) {
        add(disposable)
    }
}

fun joinUrlPath(url: String): String {
    val rawString = if (url.length <= 0) return ""
    else if (!url.startsWith("https://", false)
        && !url.startsWith("http://", false)
    ) {
        "https://$url"
    } else url

    return (rawString.let(Uri::parse) ?: return "")
        .getPathSegments().joinToString("_")
}

/**
 * Disposing or clearing the composite cancels the job, which ties coroutine work to the same
 * lifetime as the Rx subscriptions.
 */
fun io.reactivex.rxjava3.disposables.CompositeDisposable.addJobDisposable(job: kotlinx.coroutines.Job) {
    add(io.reactivex.rxjava3.disposables.Disposable.fromAction { job.cancel(null) })
}

fun logDebug(str: String?, msg: String) {
}

fun logException(str: String?, msg: String, tr: Exception) {
}

/**
 * Keeps the order and copies only duration and title from each outline. The list is presized to
 * the input size.
 */
fun toKeyValuePairs(list: List<RssOutline>): RssReaderOutlines {
    val destination = ArrayList<RssReaderOutline>(list.size)
    for (rssOutline in list) {
        destination.add(RssReaderOutline(duration = rssOutline.duration, title = rssOutline.title))
    }
    return RssReaderOutlines(destination)
}

/**
 * The same reference, including two nulls, is the same request. When only one bundle is null, it
 * matches only if the other has neither PAGE nor PAGE_SIZE, because both then read the default -1.
 */
fun isSamePageRequest(bundle: Bundle?, bundle2: Bundle?): Boolean {
    if (bundle === bundle2) {
        return true
    }
    if (bundle == null) {
        // This cannot fail: bundle2 is non-null here, because the identity check above returned
        // for two nulls.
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

/**
 * Keys are numbered from zero in list order (csd-0, csd-1, and so on). ByteBuffer.wrap shares the
 * arrays, so later changes to them show through in the format.
 */
fun setCsdBuffers(format: MediaFormat, list: List<ByteArray>) {
    var i = 0
    while (true) {
        val i2 = i
        if (i2 >= list.size) {
            return
        }
        format.setByteBuffer("csd-$i2", ByteBuffer.wrap(list[i2]))
        i = i2 + 1
    }
}

/**
 * A null localPath stays null, and otherwise it is passed as its string form.
 */
fun ItemDownload.toDownloadId(): RssReaderItemDownloadId =
    RssReaderItemDownloadId(
        url,
        channelId,
        itemId,
        localPath?.toString(),
        length
    )

fun logInfo(str: String?, msg: String) {
}

/**
 * The dialog has no prefilled text, no length limit and does not allow empty input. The dialog
 * subscription and openChannel's later disposable both go into the returned composite, so the
 * caller must keep it and dispose it to stop either.
 */
fun BaseActivity.setupAddChannelAction(): io.reactivex.rxjava3.disposables.CompositeDisposable {
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    val title = getString(R.string.rss_reader_channel_url)
    val hint = getString(R.string.rss_reader_channel_url)
    val inputType = InputMode.URL
    val doneText = getString(R.string.rss_reader_add_rss_channel)
    disposables.addDisposable(
        showSingleLineEditDialog(title, hint, null, Int.MAX_VALUE, inputType, false, doneText)
            .mapSingleObservable { url -> disposables.addDisposable(openChannel(url, true, false)) }
    )
    return disposables
}

/**
 * A negative index is reported first, even when the size is also negative. Otherwise a negative
 * size throws IllegalArgumentException instead of returning a message. For example, (5, 3,
 * "index") gives "index (5) must not be greater than size (3)".
 */
fun outOfBoundsMessage(i: Int, i2: Int, str: String?): String {
    if (i < 0) {
        return com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", str, i)
    }
    return if (i2 < 0) {
        throw IllegalArgumentException(
            "negative size: " + i2
        )
    } else com.google.common.base.Strings.lenientFormat(
        "%s (%s) must not be greater than size (%s)",
        str,
        i,
        i2
    )
}

/**
 * The fragment is shown before its properties are set. The result is the first text from
 * textSubject. Because it is a PublishSubject, text emitted before subscription is lost, and if
 * the subject completes without text, firstOrError signals NoSuchElementException.
 */
fun BaseActivity.showSingleLineEditDialog(
    title: String,
    hint: String,
    text: String?,
    maxLength: Int,
    inputType: InputMode,
    allowEmpty: Boolean,
    doneText: String?
): io.reactivex.rxjava3.core.Single<String> {
    val singleLineDialogFragment = SingleLineDialogFragment()
    singleLineDialogFragment.show(supportFragmentManager, "SingleLineEditTextDialog")
    singleLineDialogFragment.title = title
    singleLineDialogFragment.message = null
    singleLineDialogFragment.defaultText = text
    singleLineDialogFragment.hint = hint
    singleLineDialogFragment.maxLength = maxLength
    singleLineDialogFragment.allowEmpty = allowEmpty
    singleLineDialogFragment.inputType = inputType
    singleLineDialogFragment.doneText = doneText
    val results: io.reactivex.rxjava3.subjects.PublishSubject<String> = singleLineDialogFragment.textSubject
    return results.firstOrError()
}

/**
 * Only a MaterialButton gets the ripple color; a plain Button changes its text color alone.
 */
fun Button.styleButton(@ColorInt textColor: Int, @ColorInt rippleColor: Int) {
    setTextColor(textColor)
    if (this is MaterialButton) {
        setRippleColor(Tints.colorStateListOf(rippleColor))
    }
}

fun logVerbose(str: String?, msg: String) {
}

// Scrambles the bits of a hash code.
fun mixHash(i: Int): Int {
    // Multiplies by one constant, rotates left by 15 bits and multiplies by a second constant, all
    // with wrapping Int arithmetic. The last toInt() leaves the value unchanged.
    return ((i * -862048943).rotateLeft(15) * 461845907).toInt()
}

/**
 * Only the first character changes, and only when it is lower case: it becomes its titlecase form.
 * For example, "rss feed" gives "Rss feed", and an empty string comes back as is.
 */
fun capitalize(str: String): String {
    if (str.length > 0) {
        val sb = StringBuilder()
        val charAt = str[0]
        val sb2 = StringBuilder()
        sb2.append(if (charAt.isLowerCase()) charAt.titlecase() else Character.toString(charAt))
        sb2.append(str.substring(1))
        val str2: String = sb2.toString()
        sb.append(str2)
        return sb.toString()
    }
    return str
}

/**
 * Null hashes as 0, and mixHash(0) is 0.
 */
fun hashObject(obj: Any?): Int {
    return mixHash(obj?.hashCode() ?: 0)
}

fun checkArgument(z: Boolean) {
    if (!z) {
        throw IllegalArgumentException()
    }
}

/**
 * The error consumer is empty, so failures are swallowed. The returned observer is the Disposable
 * that cancels the subscription.
 */
fun <T : Any> io.reactivex.rxjava3.core.Single<T>.mapSingleObservable(onSuccess: (T) -> Unit): io.reactivex.rxjava3.disposables.Disposable {
    val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<T>({ value -> onSuccess(value) }, { })
    subscribe(observer)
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

/**
 * Errors and completion go to empty handlers; only onNext values reach the caller.
 */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.mapObservable(onNext: (T) -> Unit): io.reactivex.rxjava3.disposables.Disposable {
    val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver<T>({ value -> onNext(value) }, { }, {}, { })
    subscribe(observer)
    return observer
}

/**
 * The message is built only on failure, with value put in place of the first %s. For example,
 * ("size %s", 5) gives "size 5".
 */
fun checkArgumentFormatted(z: Boolean, str: String?, value: Long) {
    if (z) {
        return
    }
    com.google.common.base.Strings.lenientFormat(str, java.lang.Long.valueOf(value)).let { throw IllegalArgumentException(it) }
}

/**
 * Maps by ordinal, so reordering the enum constants changes the hint: 0 is channels, 1 is
 * podcasts, and any other ordinal throws.
 */
fun ChannelSearchType.getSearchHintResId(): Int {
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

/**
 * Alpha is scaled to 0..1 with three decimals, and Locale.US keeps '.' as the separator. For
 * example, 0x80FF0000 gives "rgba(255,0,0,0.502)".
 */
fun colorToRgba(i: Int): String {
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

/**
 * Produces the same string as colorToRgba.
 */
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

/**
 * An element index must be below size, so for size 3 only 0..2 pass. A negative index is reported
 * first, a negative size throws IllegalArgumentException, and (3, 3) gives "index (3) must be less
 * than size (3)".
 */
fun checkElementIndex(i: Int, i2: Int) {
    if (i < 0 || i >= i2) {
        val sb: String
        if (i < 0) {
            sb = com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", "index", i)
        } else if (i2 < 0) {
            throw IllegalArgumentException(
                "negative size: " + i2
            )
        } else {
            sb = com.google.common.base.Strings.lenientFormat(
                "%s (%s) must be less than size (%s)",
                "index",
                i,
                i2
            )
        }
        throw IndexOutOfBoundsException(sb)
    }
}

/**
 * Throws without a message, for callers that do not need the text built by checkElementIndex.
 */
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

/** The file as a one-element list, or an empty list for null. */
fun java.io.File?.toFileList(): List<java.io.File> = listOfNotNull(this)

/**
 * The message shown for a failure reason. Reasons that wrap another reason name the feed or item
 * they are about, followed by the wrapped reason's message.
 */
fun Context.getFeedErrorString(reason: FetchFailureReason): String = when (reason) {
    is FetchFailedReason -> "${reason.title ?: reason.url}: ${getFeedErrorString(reason.reason)}"
    is ItemDownloadFailed -> "${reason.title}: ${getFeedErrorString(reason.reason)}"
    is ItemPlayingFailed -> "${reason.title ?: reason.url}: ${getString(R.string.error_failure)}"
    is HttpStatusFailureReason -> HttpStatusException(reason.url, reason.statusCode).userMessage(this)
    is ReasonNoInternetConnection -> getString(R.string.error_no_internet_connection)
    is ReasonInvalidRssUrl -> getString(R.string.rss_reader_error_invalid_url)
    is ReasonSslError -> getString(R.string.rss_reader_error_ssl, reason.error)
    is ReasonTooManyRedirects -> getString(R.string.rss_reader_error_too_many_redirects)
    is ReasonParsingException -> getString(R.string.rss_reader_refresh_parsing_error)
    else -> getString(R.string.error_failure)
}
