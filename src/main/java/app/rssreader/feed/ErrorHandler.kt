/*
 * A coroutine exception handler that forwards any uncaught exception to an RxJava SingleEmitter as
 * an error, so the failure reaches the Single's subscriber.
 */
package app.rssreader.feed

import io.reactivex.rxjava3.core.SingleEmitter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class ErrorHandler(onError: SingleEmitter<*>) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
  private val onError: SingleEmitter<*> = onError

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    onError.onError(exception)
  }
}
