/*
 * Holds a JSON decoder that skips unknown keys and a Context lookup for the notification icon
 * provider.
 */
package com.vanniktech.feature.notifications

import android.content.Context
import app.functions.LocalNotificationIconProvider
import kotlinx.serialization.json.Json

val localNotificationsJson = Json(Json.Default) {
    ignoreUnknownKeys = true
}

/**
 * error() throws IllegalStateException when the application class does not implement the
 * interface.
 */
val Context.localNotificationIcon: LocalNotificationIconProvider
    get() = applicationContext as? LocalNotificationIconProvider
        ?: error("Your ${applicationContext.javaClass.simpleName} needs to implement LocalNotificationIconProvider")
