/*
 * Returns true for any throwable, including one with a null message, except those carrying either
 * of the two decode messages.
 */
package image.download

import io.reactivex.rxjava3.functions.Predicate

object ImageDecodeRetryPolicy : Predicate<Throwable> {
    override fun test(throwable: Throwable) =
        (throwable.message != "Failed to decode stream." && throwable.message != "There are more than one component")
}
