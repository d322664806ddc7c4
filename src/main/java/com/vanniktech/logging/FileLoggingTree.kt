package com.vanniktech.logging

import android.util.Log
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord

/**
 * A Timber tree that writes every log at [minPriority] or above into rotating files in [directory].
 * [pattern] and [count] follow java.util.logging.FileHandler: "%g" in the pattern is the file's
 * index, from 0 up to count - 1.
 */
class FileLoggingTree(
  private val directory: File,
  private val minPriority: Int,
) : Timber.Tree() {

  val pattern: String = File(directory, "log%g.txt").absolutePath

  val count: Int = 3

  private val handler: FileHandler by lazy {
    directory.mkdirs()
    FileHandler(pattern, 512 * 1024, count, true).apply {
      formatter = LineFormatter()
    }
  }

  override fun isLoggable(tag: String?, priority: Int) = priority >= minPriority

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    val level = when (priority) {
      Log.VERBOSE, Log.DEBUG -> Level.FINE
      Log.INFO -> Level.INFO
      Log.WARN -> Level.WARNING
      else -> Level.SEVERE
    }
    val record = LogRecord(level, message)
    record.loggerName = tag
    synchronized(handler) {
      handler.publish(record)
      handler.flush()
    }
  }

  private class LineFormatter : Formatter() {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    override fun format(record: LogRecord) = "${dateFormat.format(Date(record.millis))} ${record.level} ${record.loggerName}: ${record.message}\n"
  }
}
