package app.rssreader.feed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Registered under the CoroutineExceptionHandler key, so uncaught exceptions in this context go to
 * onError.
 */
internal class ErrorHandler(onError: sj.a_2.a_3<*>) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
  private val onError: dj.n_2<*> = onError

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    onError.onError(exception)
  }
}
