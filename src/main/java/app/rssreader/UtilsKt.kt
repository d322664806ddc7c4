package app.rssreader

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Menu
import android.widget.CheckBox
import com.vanniktech.ui.colorize
import com.vanniktech.ui.theming.ThemeManager
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesList
import kotlin.math.min
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlinx.coroutines.AwaitAll
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.NamedCompanion
import app.time.TimeFormatter
import ui.IconColor
import app.rssreader.ui.ShapeColor
import ui.TextColor
import ui.checkboxSelector
import ui.colored
import ui.tint
import vm.h0_2

/**
 * An empty list returns at once without suspending.
 */
suspend fun <T> ArrayList<Deferred<T>>.awaitAll(): List<T> {
    if (isEmpty()) return emptyList()
    val deferreds = toTypedArray()
    val awaitAll = AwaitAll(deferreds)
    return suspendCancellableCoroutine { cont ->
        // One completion node per deferred, all resuming the same continuation
        val nodes = Array(deferreds.size) { i ->
            val deferred = deferreds[i]
            // Lazily started deferreds would otherwise never complete, and this call would wait
            // forever.
            deferred.start()
            awaitAll.AwaitAllNode(cont).apply {
                handle = ah.h_2.D(deferred, true, this)
            }
        }
        // Every node shares one disposer, so whichever path ends the wait can remove all handlers
        // at once.
        val disposer = awaitAll.DisposeHandlersOnCancel(nodes)
        for (node in nodes) {
            node.disposer = disposer
        }
        // The continuation can already be resumed while handlers are still being registered, so
        // they are disposed at once.
        if (cont.isCompleted) {
            disposer.disposeAll()
        } else {
            y4.m0_2.D(cont, disposer)
        }
    }
}

internal fun checkParallelism(parallelism: Int) {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}

@OptIn(InternalSerializationApi::class)
internal fun KClass<*>.findSerializer(vararg typeArguments: KSerializer<*>): KSerializer<*>? {
    val jClass = this.java
    // Enums without @Serializable or @Polymorphic get a plain EnumSerializer, keyed by the
    // canonical name.
    if (jClass.isEnum && jClass.getAnnotation(Serializable::class.java) == null && jClass.getAnnotation(Polymorphic::class.java) == null) {
        return EnumSerializer(jClass.canonicalName, jClass.enumConstants as Array<Enum<*>>)
    }
    val companion = try {
        jClass.getDeclaredField("Companion")
            .also { it.isAccessible = true }
            .get(null)
    } catch (e: Throwable) {
        null
    }
    // Lookup order is companion, object INSTANCE, named companion, generated $serializer, then
    // polymorphic. The first hit wins.
    var serializer = companion?.let { findCompanionSerializer(it, *typeArguments) }
    if (serializer != null) return serializer
    // Kotlin object: exactly one static INSTANCE field and exactly one no-argument serializer()
    serializer = run {
        val canonicalName = jClass.canonicalName
        // A null canonical name, or a java./kotlin. class, skips the object lookup.
        if (canonicalName == null || canonicalName.startsWith("java.") || canonicalName.startsWith("kotlin.")) return@run null
        val instanceField = jClass.declaredFields.singleOrNull {
            it.name == "INSTANCE" && it.type == jClass && Modifier.isStatic(it.modifiers)
        } ?: return@run null
        val instance = instanceField.get(null)
        val serializerMethod = jClass.methods.singleOrNull {
            it.name == "serializer" && it.parameterTypes.isEmpty() && it.returnType == KSerializer::class.java
        } ?: return@run null
        serializerMethod.invoke(instance) as? KSerializer<*>
    }
    if (serializer != null) return serializer
    val namedCompanionClass = jClass.declaredClasses.firstOrNull { it.getAnnotation(NamedCompanion::class.java) != null }
    val namedCompanion = if (namedCompanionClass != null) {
        try {
            jClass.getDeclaredField(namedCompanionClass.simpleName)
                .also { it.isAccessible = true }
                .get(null)
        } catch (e: Throwable) {
            null
        }
    } else {
        null
    }
    serializer = namedCompanion?.let { findCompanionSerializer(it, *typeArguments) }
    if (serializer == null) {
        serializer = try {
            // Zero or several nested classes named $serializer both give null here.
            val generatedSerializer = jClass.declaredClasses.singleOrNull { it.simpleName == "\$serializer" }
            generatedSerializer?.getField("INSTANCE")?.get(null) as? KSerializer<*>
        } catch (e: NoSuchFieldException) {
            null
        }
    }
    if (serializer != null) return serializer
    // Without @Polymorphic, only @Serializable(with = PolymorphicSerializer::class) falls through
    // to a polymorphic serializer. Otherwise the result is null.
    if (jClass.getAnnotation(Polymorphic::class.java) == null) {
        val annotation = jClass.getAnnotation(Serializable::class.java)
        if (annotation == null || annotation.with != PolymorphicSerializer::class) return null
    }
    return PolymorphicSerializer(jClass.kotlin)
}

internal fun <E : Enum<E>> Array<E>.enumEntriesOf(): EnumEntries<E> = EnumEntriesList(this)

fun resolveFavicon(link: String): String { // icon 's link
    val baseUrl = ri.m0_2.a(link)
    a.a_2.r(baseUrl, "favicon.ico")
    baseUrl.j.clear()
    return baseUrl.c()
}

fun createStore(context: Context): TimeFormatter {

    return TimeFormatter(context)
}

fun findCompanionSerializer(companion: Any, vararg typeArguments: KSerializer<*>): KSerializer<*>? {
    return try {
        // The method must take exactly one KSerializer per type argument: two arguments match
        // serializer(KSerializer, KSerializer).
        val method = companion.javaClass.getDeclaredMethod("serializer", *Array(typeArguments.size) { KSerializer::class.java })
        val result = method(companion, *typeArguments)
        result as? KSerializer<*>
    } catch (e: NoSuchMethodException) {
        null
    } catch (e: InvocationTargetException) {
        // Rethrows with the underlying cause and its message. With no cause, the original
        // exception is rethrown.
        val cause = e.cause ?: throw e
        throw InvocationTargetException(cause, cause.message ?: e.message)
    }
}

fun KClass<*>.isInterfaceType(): Boolean = this.java.isInterface

internal fun encodeUrlSegment(urlSegment: String): String {
    // Splits at the first '?' or '#', defaulting to '?'. Only the part before it is encoded: "a
    // b?x=1" keeps "?x=1" as is.
    val splitChar = urlSegment.find { it == '?' || it == '#' } ?: '?'

    val splittedItems = urlSegment.split(splitChar).toMutableList()

    splittedItems[0] = im.n_2.E(splittedItems[0])
    return splittedItems.joinToString(separator = splitChar.toString())
}

/**
 * Binary search of directory[0 until e.size] for i + 1. Returns the matching index, or else the
 * insertion point. With directory [3, 7, 10]: i = 6 gives 1, i = 7 gives 2, i = 0 gives 0.
 */
fun findLineIndex(byteString: h0_2, i: Int): Int {
    val segments = byteString.e
    var high = segments.size - 1
    val directory = byteString.f

    var low = 0

    while (true) {
        if (low <= high) {
            // ushr keeps the midpoint non-negative even if high + low overflows Int.
            val mid = (high + low) ushr 1
            val value = directory[mid]

            if (value < i + 1) {
                low = mid + 1
                continue
            }

            if (value > i + 1) {
                high = mid - 1
                continue
            }

            low = mid
        } else {
            low = low.inv()
        }

        return if (low < 0) {
            low.inv()
        } else {
            low
        }

    }
}

fun seedRandom(url: String): ShapeColor {

    // The same url always yields the same colors
    val seed = url.hashCode()

    val random = Random(seed)

    // Draw order matters: swapping these two calls changes the colors for every url.
    var color = IconColor.ALL.random(random)
    var textColor = TextColor.ALL.random(random)

    return ShapeColor(color, textColor.rgb)
}

fun applyCheckBoxTheme(cb: CheckBox, theming: ThemeManager) {
    val accent = theming.colorAccent()
    val textSecondary = theming.colorTextSecondary()
    val tertiary = theming.colorTertiary()

    cb.buttonTintList = accent.checkboxSelector()

    cb.colorize(accent, textSecondary, tertiary)

    cb.colorize(theming.colorAccent(), theming.colorTextSecondary(), theming.colorTertiary())

}

fun Menu.tintMenu(menuColor: Int, titleColor: Int) {

    (0 until size()).map { getItem(it) }.forEach {

        // Submenus are tinted with titleColor for both arguments.
        it.subMenu?.tintMenu(titleColor, titleColor)

        var title = it.title

        title = colored(menuColor, title)

        it.title = title

        val icon: Drawable? = it.icon

        icon?.tint(menuColor)

    }

}

/**
 * Only VM errors, ThreadDeath and linkage errors are rethrown. Any other throwable returns
 * normally for the caller to handle.
 */
internal inline fun Throwable.rethrowFatal() {
    when (this) {
        is VirtualMachineError, is ThreadDeath, is LinkageError -> throw this
    }
}

/**
 * Walks causes past CancellationExceptions: CE(cause = CE(cause = IOException)) gives the
 * IOException. A chain ending in null gives this.
 */
internal inline fun Throwable.unwrapCancellation(): Throwable {
    var current: Throwable? = this
    while (current is CancellationException) {
        // A cancellation that is its own cause cannot be unwrapped further
        if (current == current.cause) return this
        current = current.cause
    }
    return current ?: this
}

/**
 * The thread context is restored in finally as soon as the block first suspends, returns or
 * throws.
 */
internal suspend fun <T, V> runWithContext(context: CoroutineContext, value: V, countOrElement: Any?, block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val oldValue = updateThreadContext(context, countOrElement)
        try {
            block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(uCont, context))
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }

fun transferBuffer(dst: aj.a_2, src: aj.a_2, writerAvailable: Int): Int {
    // Moves min(src.c - src.b, writerAvailable): with 10 - 4 and 5 available, 5 move. Throws if
    // dst.f - dst.c is smaller.
    val toTransfer = min(src.c - src.b, writerAvailable)
    val endGap = dst.e - dst.c
    if (endGap <= toTransfer) {
        val appendSize = endGap + (dst.f - dst.e)
        if (appendSize < toTransfer) {
            throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
        }
        // When the write runs past dst.e, dst.e is raised to dst.f.
        if (dst.c + toTransfer - dst.e > 0) { // overwriting reserved space at the end of buffer
            dst.e = dst.f
        }
    }
    yi.c_2.a(src.a, dst.a, src.b, toTransfer, dst.c)
    src.c(toTransfer)
    dst.a(toTransfer)
    return toTransfer
}
