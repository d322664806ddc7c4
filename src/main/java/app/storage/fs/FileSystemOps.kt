package app.storage.fs

import java.io.IOException
import tl.f_2
import vm.c0_2
import vm.i0_2

/**
 * Path operations on c0_2; only exists declares IOException to callers.
 */
interface FileSystemOps {

    fun size(path: c0_2) : Long?

    @Throws(IOException::class)
    fun exists(path: c0_2) : Boolean

    fun openSource(path: c0_2) : i0_2

    fun isDirectory(path: c0_2) : Boolean

    fun list(path: c0_2) : List<c0_2>?

    fun lastModified(path: c0_2) : f_2?

    fun canonicalPath(path: c0_2) : String

    fun createDirectory(path: c0_2) : Boolean

}
