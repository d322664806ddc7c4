/*
 * Holds a byte buffer that is assigned after construction. toString throws until the buffer is
 * set, and close does nothing.
 */
package app.sync

import app.buffers.ByteArrayBuffer

class MemorySyncStreamBase: AutoCloseable {
    lateinit var buffer: ByteArrayBuffer
    override fun close() {

    }

    override fun toString(): String {
        return "MemorySyncStreamBase(${buffer.size})"
    }
}
