package app.core

import timber.log.Timber

/**
 * Logging under a tag. Everything goes through Timber, so every planted tree (the file logging one
 * included) receives it. [log] writes at debug level, or at error level when a throwable is given.
 */
interface LogScope {

  fun debug(tag: String, message: String) = debug(tag, message, null)

  fun debug(tag: String, message: String, throwable: Throwable?) = Timber.tag(tag).d(throwable, message)

  fun info(tag: String, message: String) = info(tag, message, null)

  fun info(tag: String, message: String, throwable: Throwable?) = Timber.tag(tag).i(throwable, message)

  fun warn(tag: String, message: String) = warn(tag, message, null)

  fun warn(tag: String, message: String, throwable: Throwable?) = Timber.tag(tag).w(throwable, message)

  fun error(tag: String, message: String) = error(tag, message, null)

  fun error(tag: String, message: String, throwable: Throwable?) = Timber.tag(tag).e(throwable, message)

  fun log(tag: String, message: String) = debug(tag, message)

  fun log(tag: String, message: String, throwable: Throwable?) = if (throwable == null) {
    debug(tag, message)
  } else {
    error(tag, message, throwable)
  }

  companion object Default : LogScope
}
