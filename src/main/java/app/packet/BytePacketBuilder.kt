/*
 * Collects written output in pooled chunk buffers and turns it into a ByteReadPacket.
 */
package app.packet

import java.nio.ByteBuffer

class BytePacketBuilder(pool: ChunkBufferPool = BufferPools.pool) : AbstractOutput(pool) {
    fun build(): ByteReadPacket {
        val remaining = remaining.toLong()
        // When nothing was written there is no head chunk, and the shared empty packet is
        // returned.
        val head = takeHead() ?: return ByteReadPacket.Empty

        return ByteReadPacket(head, remaining, pool)
    }

    /**
     * Each append override narrows the return type, so chained calls keep the BytePacketBuilder
     * type.
     */
    override fun append(csq: CharSequence?): BytePacketBuilder {
        super.append(csq)
        return this
    }

    override fun append(csq: CharSequence?, start: Int, end: Int): BytePacketBuilder {
        return super.append(csq, start, end) as BytePacketBuilder
    }

    override fun append(c: Char): BytePacketBuilder {
        super.append(c)
        return this
    }

    override fun writeBuffer(source: ByteBuffer) {
    }

    override fun flushBuffer() {
    }

    override fun toString() = "BytePacketBuilder[0x${hashCode()}]"
}
