/*
 * Reads only the chunk chain handed over at construction.
 */
package app.packet

import app.buffer.ChunkBuffer
import app.pool.ObjectPool
import java.nio.ByteBuffer

class ByteReadPacket(head: ChunkBuffer, remaining: Long, pool: ObjectPool<ChunkBuffer>) : AbstractInput(head, remaining, pool) {
    /**
     * Marking the source exhausted here makes this packet read only the chunks it was given; fill
     * also returns null.
     */
    init {
        // The packet has no source to read further chunks from.
        if (!sourceExhausted) {
            sourceExhausted = true
        }
    }

    override fun closeSource() {
    }

    override fun fill(): ChunkBuffer? = null

    override fun readDirect(destination: ByteBuffer) {
    }

    override fun toString() = "ByteReadPacket[${hashCode()}]"

    companion object {
        /**
         * The shared empty packet has zero remaining bytes and uses ChunkBuffer.Empty with
         * ChunkBuffer.Pool.
         */
        val Empty = ByteReadPacket(ChunkBuffer.Empty, 0L, ChunkBuffer.Pool)
    }
}
