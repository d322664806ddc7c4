package app.notificationmanager

import android.app.Application

/**
 * The notification side of the app, held by the dependencies next to the application it works for.
 */
class RssReaderAppNotificationManager(
  val application: Application,
)
