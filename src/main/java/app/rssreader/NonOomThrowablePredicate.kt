/*
 * Rx predicate that accepts every throwable except OutOfMemoryError, which it rejects.
 */
package app.rssreader

import io.reactivex.rxjava3.functions.Predicate

object NonOomThrowablePredicate : Predicate<Throwable> {
    override fun test(throwable: Throwable): Boolean {
        return throwable !is OutOfMemoryError
    }
}
