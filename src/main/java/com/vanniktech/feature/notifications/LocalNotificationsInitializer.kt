package com.vanniktech.feature.notifications

import android.content.Context

/**
 * Run before notifications are scheduled: fails early, with localNotificationIcon's message, when
 * the application does not implement LocalNotificationIconProvider.
 */
fun initializeLocalNotifications(context: Context) {
  context.localNotificationIcon
}
