/*
 * Passes a ListenableFuture's outcome to a suspended coroutine. When run, it resumes the
 * continuation with get()'s value. If get throws, it uses the exception's cause when there is one,
 * cancelling on CancellationException and resuming with the error otherwise.
 */
package app.rss.download

import app.util.futures.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class FutureCompleter(
    private val continuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<Any?>,
) : Runnable {

    override fun run() {
        val cont = continuation
        try {
            cont.resume(future.get())
        } catch (e: Throwable) {
            val cause = e.cause ?: e
            if (e is CancellationException) {
                cont.cancel(cause)
            } else {
                cont.resumeWithException(cause)
            }
        }
    }
}
