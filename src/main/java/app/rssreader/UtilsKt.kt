/*
 * Stateless helpers for argument checks, favicon and path-segment URL building, reflective
 * serializer lookup, per-URL colors, and checkbox and menu theming. Each reads only its arguments.
 * The Throwable helpers let callers rethrow JVM-fatal errors and unwrap nested cancellations.
 */
@file:JvmName("UtilsKt")

package app.rssreader

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Menu
import android.widget.CheckBox
import com.vanniktech.ui.Color
import com.vanniktech.ui.TextColors
import com.vanniktech.ui.theming.ThemeManager
import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLPath
import io.ktor.http.path
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import app.time.TimeFormatter
import app.rssreader.ui.AccentColor
import app.rssreader.ui.Shape
import app.rssreader.ui.ShapeColor
import app.rssreader.ui.coloredSpannable
import uikit.Tints

internal fun checkParallelism(parallelism: Int) {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}

fun resolveFavicon(link: String): String { // icon 's link
    val baseUrl = URLBuilder(link)
    baseUrl.path("favicon.ico")
    baseUrl.parameters.clear()
    return baseUrl.buildString()
}

fun createStore(context: Context): TimeFormatter {

    return TimeFormatter(context)
}

fun findCompanionSerializer(companion: Any, vararg typeArguments: KSerializer<*>): KSerializer<*>? {
    return try {
        // Finds a serializer overload that takes one KSerializer per type argument.
        val method = companion.javaClass.getDeclaredMethod("serializer", *Array(typeArguments.size) { KSerializer::class.java })
        val result = method(companion, *typeArguments)
        result as? KSerializer<*>
    } catch (e: NoSuchMethodException) {
        null
    } catch (e: InvocationTargetException) {
        val cause = e.cause ?: throw e
        throw InvocationTargetException(cause, cause.message ?: e.message)
    }
}

fun KClass<*>.isInterfaceType(): Boolean = this.java.isInterface

internal fun encodeUrlSegment(urlSegment: String): String {
    // Splits at whichever of ? or # comes first, or ? if neither occurs, and encodes only the path
    // part: "a b?q=c d" becomes "a%20b?q=c d".
    val splitChar = urlSegment.find { it == '?' || it == '#' } ?: '?'

    val splittedItems = urlSegment.split(splitChar).toMutableList()

    splittedItems[0] = splittedItems[0].encodeURLPath()
    return splittedItems.joinToString(separator = splitChar.toString())
}

fun seedRandom(url: String): ShapeColor {

    // The same url always yields the same colors
    val seed = url.hashCode()

    // The same seed makes both picks repeatable, and the shape is drawn before the accent, so
    // swapping them changes results.
    val random = Random(seed)

    var color = Shape.entries.random(random)
    var textColor = AccentColor.entries.random(random)

    return ShapeColor(color, Color(textColor.color))
}

fun applyCheckBoxTheme(cb: CheckBox, theming: ThemeManager) {
    val accent = theming.primary
    val textSecondary = theming.onSurfaceVariant
    val tertiary = theming.hint

    cb.buttonTintList = Tints.colorStateListOf(accent)

    TextColors.applyToTextView(cb, accent, textSecondary, tertiary)

    TextColors.applyToTextView(cb, theming.primary, theming.onSurfaceVariant, theming.hint)

}

fun Menu.tintMenu(menuColor: Int, titleColor: Int) {

    (0 until size()).map { getItem(it) }.forEach {

        // Submenus get titleColor for both titles and icons.
        it.subMenu?.tintMenu(titleColor, titleColor)

        var title = it.title

        title = coloredSpannable(menuColor, title)

        it.title = title

        val icon: Drawable? = it.icon

        icon?.setTint(menuColor)

    }

}

/**
 * Only these three error types are rethrown; every other throwable returns normally.
 */
internal inline fun Throwable.rethrowFatal() {
    when (this) {
        is VirtualMachineError, is ThreadDeath, is LinkageError -> throw this
    }
}

internal inline fun Throwable.unwrapCancellation(): Throwable {
    var current: Throwable? = this
    while (current is CancellationException) {
        // A cancellation that is its own cause cannot be unwrapped further
        if (current == current.cause) return this
        current = current.cause
    }
    // A null cause at the end of the chain returns the original; a CancellationException wrapping
    // an IOException yields the IOException.
    return current ?: this
}

