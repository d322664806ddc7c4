/*
 * Turns an OutcomeReceiver callback into the resumption of a suspended coroutine. The class is
 * itself the AtomicBoolean flag. Whichever of onResult or onError first flips it from false to
 * true resumes the continuation, and any later callback is dropped, because a continuation may be
 * resumed only once.
 */
package app.compat

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationOutcomeReceiver<R : Any?, E : Throwable>(
  @JvmField
  val continuation: Continuation<R>
) : AtomicBoolean(), OutcomeReceiver<R, E> {

  override fun onError(error: E) {
    if (compareAndSet(false, true)) {
      continuation.resumeWithException(error)
    }
  }

  override fun onResult(result: R) {
    if (compareAndSet(false, true)) {
      continuation.resume(result)
    }
  }

  override fun toString(): String {
    return "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
  }
}
