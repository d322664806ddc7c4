/*
 * Screen for choosing when notifications may appear: a checkbox shows them right away, or a cron
 * is edited in cronView. The local cron variable is shared by the checkbox handler, cronProvider
 * and onCronUpdated, so unchecking the box restores the last cron entered on this screen. Every
 * change is written to the database settings at once, so nothing is passed back to the caller.
 */
package com.vanniktech.feature.rssreader.preference.background

import app.rssreader.ui.applyTitle
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.rssreader.ui.applySystemBarColors
import app.settings.FeedLogger
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.vanniktech.rssreader.R
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import databinding.RssReaderActivityNotificationTimingBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.time.DayOfWeek
import menus.tintIcons
import app.rssreader.getDatabase
import schedule.formatDayOfWeek

class RssReaderNotificationCronActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = RssReaderActivityNotificationTimingBinding.inflate(layoutInflater).apply {
      root.setBackgroundColor(FeedLogger.dependencies(this@RssReaderNotificationCronActivity).getThemeStyle(this@RssReaderNotificationCronActivity).background)
    }

    setContentView(binding.root)

    with(binding) {
      setSupportActionBar(toolbar)
      supportActionBar?.applyTitle(getString(R.string.rss_reader_notification_cron))
      supportActionBar?.setHomeAsUpIndicator(this@RssReaderNotificationCronActivity.closeIcon)
      supportActionBar?.setHomeActionContentDescription(this@RssReaderNotificationCronActivity.closeLabelRes)
      this@RssReaderNotificationCronActivity.applySystemBarColors()

      // A missing cron means notifications are shown right away.
      var cron = getDatabase(this@RssReaderNotificationCronActivity).settings.notificationCron
      // The box is set before subscribing; checkedChanges emits the current state on subscription,
      // so cronView's enabled state matches it from the start, and the same setting is written
      // again.
      checkBox.isChecked = cron == null

      disposables += checkBox.checkedChanges()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onNext = { isChecked ->
          cronView.isEnabled = !isChecked
          getDatabase(this@RssReaderNotificationCronActivity).settings.notificationCron = if (isChecked) null else cron
        })

      // A lambda rather than the value, so readers always get the current cron after updates.
      val cronProvider = { cron }

      cronView.run {
        reminderCron = cronProvider
        // Updates the shared variable too, so a later uncheck of the box restores this cron.
        onCronUpdated = { newCron ->
          cron = newCron
          getDatabase(this@RssReaderNotificationCronActivity).settings.notificationCron = newCron
        }

        this.binding.apply {
          monday.text = DayOfWeek.MONDAY.formatDayOfWeek()
          tuesday.text = DayOfWeek.TUESDAY.formatDayOfWeek()
          wednesday.text = DayOfWeek.WEDNESDAY.formatDayOfWeek()
          thursday.text = DayOfWeek.THURSDAY.formatDayOfWeek()
          friday.text = DayOfWeek.FRIDAY.formatDayOfWeek()
          saturday.text = DayOfWeek.SATURDAY.formatDayOfWeek()
          sunday.text = DayOfWeek.SUNDAY.formatDayOfWeek()

          val timeTitle = context.getString(R.string.time)
          // The picker starts from the cron that is current at click time.
          val onTimeClicked = { this@run.showTimePicker(cronProvider()) }

          time.binding.title.text = timeTitle
          time.setValue(null)
          time.binding.root.setOnClickListener { onTimeClicked() }

          // This subscription belongs to cronView's own disposables, not the activity's.
          compositeDisposable += monthlyContainer.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { this@run.showMonthlyPicker() })
        }

        updateCron { this }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu) = menu.tintIcons(this).let { super.onCreateOptionsMenu(menu) }

  /**
   * The home button, shown as a close icon, just finishes the screen because changes are already
   * stored.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }
}
