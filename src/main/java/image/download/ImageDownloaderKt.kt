/*
 * Helpers for image downloads. They include the accepted base64 data-URI prefixes and a
 * path-segment lookup that returns null if it throws. They also copy a ktor byte channel into an
 * okio sink. Any failure while writing a file is rethrown as FileWriteException with the target
 * path.
 */
@file:JvmName("ImageDownloaderKt")

package image.download

import app.storage.fs.FileSystemOps
import app.storage.fs.FileWriteException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import okio.Path
import okio.Sink
import okio.buffer
import io.ktor.http.Url

val dataUriPrefixes = listOf("data:image/png;base64", "data:image/jpeg;base64")

internal fun fetchList(url: Url) = try {
    url.pathSegments
} catch (throwable: Throwable) {
    null
}

/**
 * Drains the channel until it is closed for reading, writing each packet into a buffered sink that
 * use closes on return or on an exception.
 */
internal suspend fun ByteReadChannel.readFully(sink: Sink) = sink.buffer().use { buffer ->
    while (!isClosedForRead) {
        // Reads at most DEFAULT_BUFFER_SIZE bytes at a time.
        val packet = readRemaining(DEFAULT_BUFFER_SIZE.toLong())
        while (!packet.isEmpty) {
            buffer.write(packet.readBytes())
        }
    }
}

internal suspend fun FileSystemOps.stream(path: Path, stream: ByteReadChannel) =
    try {
        stream.readFully(sink(path))
    } catch (t: Throwable) {
        // Wraps any throwable from opening the sink or copying, keeping the path for context.
        throw FileWriteException(path, t)
    }
