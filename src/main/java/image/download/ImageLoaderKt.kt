/*
 * Gets the "image-loader" system service from the application context, and throws if it is missing
 * or not an ImageLoader.
 */
@file:JvmName("ImageLoaderKt")

package image.download

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("WrongConstant")
fun Context.getImageLoader() = applicationContext.getSystemService("image-loader") as ImageLoader
