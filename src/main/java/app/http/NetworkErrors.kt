/*
 * Tells whether a throwable means a hostname could not be resolved, by matching either
 * UnknownHostException or the Android resolver's exact EAI_NODATA message, compared
 * case-sensitively.
 */
package app.http

import android.annotation.SuppressLint

import java.net.UnknownHostException

@SuppressLint("InvalidImport")
object NetworkErrors {
    @JvmStatic
    fun isUnknownHostError(th: Throwable): Boolean {
        val message = th.message
        if (message != null && message.contains("android_getaddrinfo failed: EAI_NODATA (No address associated with hostname)", false)) {
            return true
        }
        return th is UnknownHostException
    }
}
