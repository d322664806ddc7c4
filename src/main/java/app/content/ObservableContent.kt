/*
 * Wraps an outgoing HTTP body so its bytes can be watched while they are sent. The constructor
 * turns any supported delegate into a single read channel. Length, type and status come straight
 * from the delegate, and each readFrom call wraps that same channel with SqlQueryRunner.observable
 * and the given block.
 */
package app.content

import app.coroutines.CoroutineJob
import app.coroutines.MainDispatcher
import app.io.SqlQueryRunner
import app.startup.StartupException
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlin.coroutines.CoroutineContext

class ObservableContent(
    val delegate: OutgoingContent,
    callContext: CoroutineJob,
    val contentBlock: suspend (Long, Long) -> Unit
): OutgoingContent.ReadChannelContent() {
    val callContext: CoroutineContext = callContext
    val content: ByteReadChannel
    /**
     * Runs once at construction, so for write-channel content the writer coroutine starts here in
     * callContext rather than when readFrom is first called.
     */
    init {
        // A delegate of any type other than these four makes the constructor throw
        // StartupException.
        content = when (delegate) {
            is OutgoingContent.ByteArrayContent -> SqlQueryRunner.readChannelOf(delegate.bytes())
            is OutgoingContent.NoContent -> ByteReadChannel.Empty
            is OutgoingContent.ReadChannelContent -> delegate.readFrom()
            is OutgoingContent.WriteChannelContent -> MainDispatcher.writer(callContext, true) {
                val source = delegate as OutgoingContent.WriteChannelContent
                source.writeTo(channel)
            }.channel
            else -> throw StartupException()
        }
    }
    override val contentLength: Long?
        get() {
            return delegate.contentLength
        }

    override val contentType: ContentType?
        get() {
            return delegate.contentType
        }

    override val status: HttpStatusCode?
        get() {
            return delegate.status
        }

    override fun readFrom(): ByteReadChannel {
        val contentLength = delegate.contentLength
        return SqlQueryRunner.observable(content, callContext, contentLength, contentBlock)
    }

}
