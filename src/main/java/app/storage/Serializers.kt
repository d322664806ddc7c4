package app.storage

import app.descriptor.e2_2
import app.descriptor.w0_2

object Serializers {
    /**
     * Every PersistentSetFilter reads and writes its stored set through this one instance.
     */
    val SERIALIZER = w0_2(e2_2.a)
}
