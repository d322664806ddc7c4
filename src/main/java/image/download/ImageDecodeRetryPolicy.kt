package image.download

import errors.ThrowablePredicate

object ImageDecodeRetryPolicy : ThrowablePredicate {
    /**
     * False only for these two exact messages; a null message gives true.
     */
    override fun test(throwable: Throwable) =
        (throwable.message != "Failed to decode stream." && throwable.message != "There are more than one component")
}
