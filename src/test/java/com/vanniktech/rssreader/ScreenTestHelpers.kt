package com.vanniktech.rssreader

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

// What the tests share: waiting on Robolectric's main looper, laying a screen out, reading its views.

/** Idles the main looper until [value] gives non-null and returns it; fails with [what] after [timeoutMs]. */
fun <T : Any> poll(what: String, timeoutMs: Long = 10_000, value: () -> T?): T {
  val end = System.currentTimeMillis() + timeoutMs
  while (true) {
    shadowOf(Looper.getMainLooper()).idle()
    value()?.let { return it }
    if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
    Thread.sleep(20)
  }
}

/** Idles the main looper until [condition] holds; fails with [what] after [timeoutMs]. */
fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
  poll(what, timeoutMs) { true.takeIf { condition() } }
}

/**
 * Runs [block] on another thread while the main looper idles, for code that waits for work it posts to the main
 * thread (storing items schedules the notifications there), and returns its result.
 */
fun <T> offMain(block: suspend () -> T): T {
  var result: Result<T>? = null
  val worker = thread { result = runCatching { runBlocking { block() } } }
  while (worker.isAlive) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(20)
  }
  return result!!.getOrThrow()
}

/** Idles the main looper until [condition] holds or [timeoutMs] pass, without failing: the caller asserts. */
fun idleUntil(timeoutMs: Long, condition: () -> Boolean) {
  val end = System.currentTimeMillis() + timeoutMs
  while (System.currentTimeMillis() < end) {
    shadowOf(Looper.getMainLooper()).idle()
    if (condition()) return
    Thread.sleep(50)
  }
  shadowOf(Looper.getMainLooper()).idle()
}

/** Runs what is due on the main looper, then measures and lays out [root] 1080 px wide and [height] px high. */
fun layOut(root: View, height: Int = 1920): View = root.apply {
  shadowOf(Looper.getMainLooper()).idle()
  measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
  layout(0, 0, 1080, height)
}

/** The first view in [view]'s tree, depth first, that matches [predicate]. */
fun findView(view: View, predicate: (View) -> Boolean): View? {
  if (predicate(view)) return view
  if (view is ViewGroup) for (index in 0 until view.childCount) findView(view.getChildAt(index), predicate)?.let { return it }
  return null
}

/** The list row (a RecyclerView's child) that shows [title], after laying [activity]'s screen out. */
fun findRow(activity: Activity, title: String): View? {
  var view: View = findView(layOut(activity.window.decorView)) { it is TextView && it.text.toString() == title } ?: return null
  while (view.parent !is RecyclerView) view = view.parent as? View ?: return null
  return view
}

/** The texts of all text views in [view]'s tree, shown or not. */
fun texts(view: View): List<String> = when (view) {
  is TextView -> listOf(view.text.toString())
  is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
  else -> emptyList()
}

/** The non-blank texts of the visible text views in [view]'s tree, skipping hidden branches. */
fun visibleTexts(view: View): List<String> = when {
  view.visibility != View.VISIBLE -> emptyList()
  view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotBlank() })
  view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
  else -> emptyList()
}

/** FileProvider caches its roots once per process; Robolectric gives each test new app directories. */
fun clearFileProviderRoots() =
  (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
