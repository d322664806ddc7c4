/*
 * Drives the app's premium gates through Robolectric activities. Each test sets which product ids
 * RxBilling reports as owned, performs an action or opens a screen, and then checks dialogs,
 * database counts or on-screen text. Ownership lives in a static field, so a test sets it before
 * the step it should affect, and the @After hook empties it again. Asynchronous results are
 * awaited by polling idleUntil within a time budget.
 */
package app.actions

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.rssreader.ActionDispatcher
import app.rssreader.createDirectory
import app.rssreader.getDatabase
import com.vanniktech.feature.billing.SupportMeActivity
import com.vanniktech.feature.rssreader.ActionCreateDirectory
import com.vanniktech.feature.rssreader.openChannel
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.rssreader.idleUntil
import com.vanniktech.rssreader.visibleTexts
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxbilling.RxBilling

/**
 * A premium-gated action (a third directory, unlimited_groups; a sixth feed, unlimited_feeds) shows the upsell and
 * changes nothing while the stand-in store answers unpaid, and runs once test code sets the product owned.
 * The main screen shows the stand-in's banner ("Ad") while unpaid, and none once remove-ads is owned.
 */
@RunWith(RobolectricTestRunner::class)
class BillingAndAdsTest {

  /**
   * Called with no ids, so ownedProducts becomes an empty set. Because the field is static, a
   * product set in one test would otherwise carry over into the next.
   */
  @After fun resetStore() = storeOwns()

  /** Sets the stand-in store paid for [skus]: it has no setter, so test code writes its private state by reflection. */
  private fun storeOwns(vararg skus: String) =
    RxBilling::class.java.getDeclaredField("ownedProducts").apply { isAccessible = true }.set(null, skus.toSet())

  /**
   * Runs the tasks already queued on the main looper, so posted UI work settles before the
   * assertions.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Test
  fun premiumGateBlocksUnpaidAndRunsWhenPaid() {
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      idle()
      val db = getDatabase(activity).rssDatabase
      // Two directories are free; the third needs premium.
      runBlocking {
        // Inserted straight into the database rather than through the action, so the gate is
        // reached with the count already at 2.
        db.createDirectory(null, null, "One", null)
        db.createDirectory(null, null, "Two", null)
      }
      fun count() = db.database.directoryQueries.count().executeAsOne()
      assertEquals(2L, count())

      // Unpaid: the upsell shows, the name dialog does not, nothing is created.
      val disposables = CompositeDisposable()
      ActionDispatcher(disposables, activity, "http://localhost/feed.xml", true).onActionSelected(ActionCreateDirectory)
      // Polls for up to 5000 ms until a dialog is showing, since the upsell appears
      // asynchronously.
      idleUntil(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
      val upsell: Dialog = ShadowDialog.getLatestDialog()
      assertTrue(visibleTexts(upsell.window!!.decorView).contains(activity.getString(R.string.get_premium)))
      // The directory dialog is a fragment tagged PlayerDialog, so its absence is checked on the
      // fragment manager and not through ShadowDialog.
      assertNull(activity.supportFragmentManager.findFragmentByTag("PlayerDialog"))
      assertEquals(2L, count())
      upsell.dismiss()
      idle()

      // Paid by test code: the same action opens the directory dialog.
      storeOwns("unlimited_groups")
      // Shares the CompositeDisposable with the first dispatcher, so the single dispose at the end
      // clears what both of them subscribed.
      ActionDispatcher(disposables, activity, "http://localhost/feed.xml", true).onActionSelected(ActionCreateDirectory)
      idleUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("PlayerDialog") != null }
      assertNotNull(activity.supportFragmentManager.findFragmentByTag("PlayerDialog"))
      disposables.dispose()
    }
  }

  @Test
  fun feedsPastTheFreeFiveNeedPremium() {
    // Only /6.xml returns a feed. The urls of the five pre-inserted channels, /1.xml to /5.xml,
    // get 404.
    val server = MockWebServer().apply {
      dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = if (request.path == "/6.xml") {
          MockResponse().setBody("<rss version=\"2.0\"><channel><title>Six</title><link>https://example.com/</link></channel></rss>")
        } else {
          MockResponse().setResponseCode(404)
        }
      }
      start()
    }
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      val channelQueries = getDatabase(activity).rssDatabase.database.channelQueries
      runBlocking {
        // Direct inserts bring the count to five before any add is tried, so opening /6.xml adds
        // the sixth feed.
        for (index in 1..5) {
          channelQueries.insert(
            "channel-$index", server.url("/$index.xml").toString(), "Channel $index", null, "https://example.com/$index", null,
            null, null, null, "en", null, null, null, null, null, null, null,
          )
        }
      }
      fun count() = channelQueries.all().executeAsList().size

      // Unpaid: the sixth feed shows the upsell and is not added.
      activity.openChannel(server.url("/6.xml").toString(), true, false)
      idleUntil(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
      assertTrue(visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.get_premium)))
      assertEquals(5, count())
      ShadowDialog.getLatestDialog().dismiss()

      // Paid by test code: the same feed is added.
      storeOwns("unlimited_feeds")
      activity.openChannel(server.url("/6.xml").toString(), true, false)
      // The add finishes asynchronously, so the test polls until the sixth row appears.
      idleUntil(5_000) { count() == 6 }
      assertEquals(6, count())
    }
    server.shutdown()
  }

  @Test
  fun bannerShownUnpaidAndGoneWithRemoveAds() {
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      idleUntil(5_000) { "Ad" in visibleTexts(controller.get().window.decorView) }
      assertTrue("Ad" in visibleTexts(controller.get().window.decorView))
    }

    // Set before the second activity is built, so that activity starts out in the paid state.
    storeOwns("remove_ads_in_app")
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      idleUntil(2_000) { false }
      assertFalse("Ad" in visibleTexts(controller.get().window.decorView))
    }
  }

  @Test
  fun removeAdsPurchaseEndsUnpaidAndBannerStays() {
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val root = controller.get().window.decorView
      idleUntil(5_000) { "Ad" in visibleTexts(root) }
      val removeAds = findByText(root, controller.get().getString(R.string.ads_remove))
      assertNotNull(removeAds)
      // The tap leaves ownedProducts unchanged, so after 2000 ms of idling the banner must still
      // be there.
      removeAds!!.performClick()
      idleUntil(2_000) { false }
      assertTrue("Ad" in visibleTexts(root))
    }
  }

  /** The support-me screen lists its products and texts; tapping a product ends unpaid, and thanks only once owned. */
  @Test
  fun supportMeScreenShowsProductsAndTapEndsUnpaid() {
    Robolectric.buildActivity(SupportMeActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      val root = activity.window.decorView
      idle()
      val shown = visibleTexts(root)
      assertTrue(shown.containsAll(listOf(activity.getString(R.string.support_me_breakfast), activity.getString(R.string.support_me_dinner),
        activity.getString(R.string.support_me_eating_out), activity.getString(R.string.feature_rating_rate_app))))
      assertTrue(shown.any { it.startsWith("Do you like ") })
      val thanks = activity.getString(R.string.thanks_for_support)
      findByText(root, activity.getString(R.string.support_me_breakfast))!!.performClick()
      // Waits up to 1000 ms for a thanks text that must not come while unpaid, so a late thanks
      // would still fail the next assertion.
      idleUntil(1_000) { thanks in visibleTexts(root) }
      assertFalse(thanks in visibleTexts(root))
      storeOwns("support_me_in_app_breakfast")
      findByText(root, activity.getString(R.string.support_me_breakfast))!!.performClick()
      idleUntil(5_000) { thanks in visibleTexts(root) }
      assertTrue(thanks in visibleTexts(root))
    }
  }

  /**
   * Searches depth-first, in child order, for the first view whose text equals text exactly. A
   * view that is not VISIBLE ends the search of its whole subtree, so text inside a GONE or
   * INVISIBLE container is never found.
   */
  private fun findByText(view: View, text: String): View? {
    if (view.visibility != View.VISIBLE) return null
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findByText(view.getChildAt(i), text)?.let { return it }
    return null
  }
}
