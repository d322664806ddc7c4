package app.packet

// Library copies moved here from AppUtilsKt.kt (fetch2): a DataStore store delegate and a ktor-io
// buffer read. Nothing in the app calls them and their libraries are not on the class path.

import app.coroutines.DispatcherHolder
import app.coroutines.createScope
import app.datastore.DefaultMigrations
import app.datastore.PreferenceStoreDelegate
import app.datastore.core.CorruptionHandler
import app.descriptor.SerializerAdapter
import app.descriptor.StoreDescriptor
import app.serialization.KSerializer
import app.support.copyTo
import app.support.newSupervisorJob
import java.io.EOFException
import java.nio.ByteBuffer

fun createStore(name: String, serializer: KSerializer): StoreDescriptor {
    return StoreDescriptor(name, SerializerAdapter(serializer))
}

/**
 * Creates the store delegate for [name], running in its own scope with a supervisor job.
 */
fun createDataStore(name: String, corruptionHandler: CorruptionHandler?): PreferenceStoreDelegate {
    // The supervisor job stops one failed child coroutine from cancelling the rest of this store's
    // scope, which runs on the io dispatcher.
    val scope = createScope(DispatcherHolder.io.plus(newSupervisorJob()))
    return PreferenceStoreDelegate(name, corruptionHandler, DefaultMigrations.INSTANCE, scope)
}

// Copies n bytes from this view into dst and consumes them from the view.
fun BufferView.readBuffer(dst: ByteBuffer, n: Int) {
    val src = buffer
    val readPosition = start

    // The check runs before dst is touched, so a short view throws EOFException with nothing
    // copied or consumed.
    if (end - readPosition < n) {
        throw EOFException("Not enough bytes to read a buffer content of size $n.")
    }

    val dstLimit = dst.limit()
    try {
        // Narrows dst's limit to n bytes past its position so at most n bytes fit; the old limit
        // is restored even if the copy throws.
        dst.limit(dst.position() + n)
        src.copyTo(dst, readPosition)
    } finally {
        dst.limit(dstLimit)
    }
    // Reached only after a successful copy; if copyTo throws, the view's read position stays
    // unchanged.
    consume(n)
}
