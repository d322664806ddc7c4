package app.rssreader

import errors.ThrowablePredicate

/**
 * Treats every throwable except OutOfMemoryError as recoverable.
 */
object NonOomThrowablePredicate : ThrowablePredicate {
    override fun isRecoverable(throwable: Throwable): Boolean {
        return throwable !is OutOfMemoryError
    }
}
