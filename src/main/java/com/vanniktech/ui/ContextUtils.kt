/*
 * Extension helpers on Context and ClipboardManager: reading the app label, unwrapping to the
 * hosting BaseActivity, loading a required drawable, building a FileProvider URI, opening
 * notification settings, copying text, and showing toasts.
 */
@file:Suppress("DEPRECATION")
@file:JvmName("ContextUtils")

package com.vanniktech.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.Build.VERSION_CODES.TIRAMISU
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.appcompat.content.res.AppCompatResources
import com.vanniktech.rssreader.R
import app.rssreader.ui.BaseActivity
import java.io.File

/**
 * From TIRAMISU on, the flags-object overload is used; older releases take the int overload.
 */
fun getAppName(activity: BaseActivity): String = if (SDK_INT >= TIRAMISU) {
  activity
    .packageManager
    .run {
      getApplicationLabel(
        getApplicationInfo(activity.packageName, PackageManager.ApplicationInfoFlags.of(0))
      )
    }
} else {
  activity
    .packageManager
    .run {
      getApplicationLabel(
        getApplicationInfo(activity.packageName, 0)
      )
    }
}
  .toString()

fun Context.getActivity(): BaseActivity {
  var context = this

  // Each pass steps to baseContext until an Activity is reached; an Activity that is not a
  // BaseActivity throws the same exception.
  while (context is ContextWrapper) {
    if (context is Activity) {
      return context as? BaseActivity ?: throw IllegalStateException("The passed Context is not an Activity.")
    }

    context = context.baseContext
  }

  throw IllegalStateException("The passed Context is not an Activity.")
}

fun Context.requireDrawable(@DrawableRes res: Int): Drawable {
  return AppCompatResources.getDrawable(this, res) ?: throw IllegalArgumentException("no drawable for id: $res")
}

/**
 * The authority is the package name plus ".fileprovider", so a provider with exactly that
 * authority must be declared.
 */
fun Context.getFileUri(file: File): Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)

fun Context.openNotificationSettings(channelId: String?) {
  // For example, on API 26 or later with channel "news" the channel page opens; with null, the
  // app's notification page opens; below 26, the app details page opens.
  val notificationIntent = if (SDK_INT >= O) {
    if (channelId != null) {
      Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
    } else {
      Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    }
  } else {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:$packageName"))
  }

  try {
    startActivity(notificationIntent)
  } catch (_: ActivityNotFoundException) {
    showToast(R.string.error_http_status_code_404)
  }
}

fun ClipboardManager.copyToClipboard(text: String) {
  setPrimaryClip(ClipData.newPlainText("", text))
}

fun Context.showToast(@StringRes text: Int) {
  Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.showLongToast(@StringRes text: Int) {
  Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}
