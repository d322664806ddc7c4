/*
 * Holds one shared ChunkBufferPool that BytePacketBuilder uses by default.
 */
package app.packet

object BufferPools {
    val pool = ChunkBufferPool()
}
