package com.vanniktech.rssreader

import app.actions.DefaultAdsDelegateFactory
import app.actions.FactoryAction
import app.channels.items.ProvidingSupplier
import app.core.CoreApplication
import app.dispatch2.DispatchRunnable
import app.functions.LocalNotificationIconProvider
import app.preferences2.ColorItemFactory
import app.rssreader.RssReaderDependencies
import app.rssreader.feed.FeedDependencyFactory
import app.rssreader.scheduleBackgroundRefresh
import app.rssreader.scheduleDailyWork
import app.rssreader.ui.BaseActivity
import app.settings.FunctionDispatcher
import androidx.work.Configuration
import com.vanniktech.logging.FileLoggingTree
import image.download.ImageLoader
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import listeners.ShowColorAction
import timber.log.Timber

/**
 * The application the manifest names. Its dependencies are built on first use. At start it plants
 * the file logging tree, hands RxJava errors nobody received to the log (tag "RxJava") and
 * schedules the background refresh. By name it serves the ads delegate factory, the image loader
 * and the file logging tree.
 */
class RssReaderApplication : CoreApplication(), ColorItemFactory, LocalNotificationIconProvider, Configuration.Provider {

  // WorkManager starts on first use with this configuration (the background refresh is scheduled in onCreate).
  override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

  override val dependencies: Lazy<RssReaderDependencies> = lazy { FeedDependencyFactory(this, 7).invoke() as RssReaderDependencies }

  private val fileLoggingTree: Lazy<FileLoggingTree> = lazy { FactoryAction(this, 2).invoke() as FileLoggingTree }

  private val imageLoader: Lazy<ImageLoader> = lazy { ProvidingSupplier(this, 4).invoke() as ImageLoader }

  override fun onCreate() {
    super.onCreate()
    Timber.plant(fileLoggingTree.value)
    RxJavaPlugins.setErrorHandler { throwable -> FunctionDispatcher(20).invoke(throwable) }
    scheduleBackgroundRefresh(this, false)
    scheduleDailyWork(this)
  }

  override fun getSystemService(name: String): Any? = when (name) {
    "system-service-ad-delegate-factory" -> DefaultAdsDelegateFactory
    "image-loader" -> imageLoader.value
    "system-service-file-logging-tree" -> fileLoggingTree.value
    else -> super.getSystemService(name)
  }

  override fun createColorItem(activity: BaseActivity, selectedColor: Int) = ShowColorAction(activity, selectedColor).invoke() as Disposable

  override fun track(event: String) {
    dependencies.value.logScope.info("Track", event)
  }

  override fun refresh(reason: String) {
    dependencies.value.logScope.info("LocalNotification", "Refresh: $reason")
    DispatchRunnable(5, this, dependencies.value.notificationsHelper.localNotifications(getString(R.string.rss_reader_background_sync))).run()
  }

  companion object {
    const val LOG_VERSION = 1
    const val INIT_FLAG = 0
    const val ID = 0
  }
}
