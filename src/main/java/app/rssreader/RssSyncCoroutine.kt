package app.rssreader

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class RssSyncCoroutine(private val owner: RssReaderDependencies, private val feeds: List<ItemDownload>, continuation: Continuation<*>?) :
    SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 means not yet started, and 1 means resumed after withContext. Any other value throws.
     */
    var label = 0

    /**
     * Each invocation gets a fresh instance, so label is never shared between runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RssSyncCoroutine(owner, feeds, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as RssSyncCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(coroutineResult: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        when (this.label) {
            0 -> {
                coroutineResult.throwOnFailure()

                val database: RssDatabase = owner.rssDatabase

                // Set before the call so a later resume lands in branch 1.
                this.label = 1
                val block = DeleteItemsContinuation(database, feeds, null) as suspend CoroutineScope.() -> Unit
                // withContext is called with this lambda as its continuation
                val withContextCall: suspend (CoroutineContext, suspend CoroutineScope.() -> Unit) -> Unit = ::withContext
                @Suppress("UNCHECKED_CAST")
                val result = (withContextCall as (CoroutineContext, suspend CoroutineScope.() -> Unit, Continuation<Unit>) -> Any?)(database.dispatcher, block, this)
                // A value that is not suspended means withContext finished synchronously, and the
                // sync returns Unit.
                if (result === coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            1 -> coroutineResult.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit

    }
}
