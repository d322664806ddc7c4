/*
 * Callback for the progress of reading a response body.
 */
package com.vanniktech.feature.rssreader.offline

interface ProgressListener {
  fun update(bytesRead: Long, contentLength: Long, percentage: Double, done: Boolean)
}
