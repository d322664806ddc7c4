/*
 * Reads bytes from a memory stream's buffer at a moving position, advancing the position by the
 * number of bytes copied.
 */
package app.sync

import kotlin.math.max
import kotlin.math.min

class SyncStream(val stream: MemorySyncStreamBase) : AutoCloseable {
    var position: Long = 0
    var mark: Long = 0
    override fun close() {
        stream.close()
    }

    fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val position = this.position
        require(position >= 0) { "Invalid position $position" }
        val pos = position.toInt()
        var copied = 0
        if (position in 0..<stream.buffer.size) {
            // Clamps the copy to the buffer end. With size 10, position 8 and length 5, it copies
            // min(10, 13) - 8 = 2 bytes. A position at or past the size copies nothing and returns
            // 0.
            copied = max(min(stream.buffer.size, pos + length) - pos, 0)
            stream.buffer.data.copyInto(
                destination = buffer,
                destinationOffset = offset,
                startIndex = pos,
                endIndex = pos + copied
            )
        }
        this.position += copied
        return copied
    }

    override fun toString(): String {
        return "SyncStream($stream, $position)"
    }
}
