/*
 * Adapts an awaiter continuation into a non-cancellable handler that resumes the awaiter from its
 * job's final state.
 */
package app.coroutines

class ContinuationWrapper<T>(continuation: StatefulJob.Awaiter<T>): ClassDescriptorBase() {
    val continuation: ResumableContinuation<T> = continuation

    override val isCancellable: Boolean
        get() = false

    /**
     * The passed exception is ignored. A failed job state resumes the awaiter with its cause, and
     * any other state resumes it with the unboxed value.
     */
    override fun resumeWithException(exception: Throwable) {
        val cancellable = job
        val state = StatefulJob.stateUpdater.get(cancellable)
        if (state is FailedState) {
            continuation.resumeWith(Result.failure(state.cause))
        } else {
            @Suppress("UNCHECKED_CAST")
            continuation.resumeWith(Result.success(JobStates.unbox(state) as T))
        }
    }
}
