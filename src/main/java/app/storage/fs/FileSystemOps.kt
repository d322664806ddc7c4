package app.storage.fs

import java.io.IOException
import kotlinx.datetime.Instant
import okio.Path
import okio.Sink
import okio.Source

/**
 * Path operations on Path; only exists declares IOException to callers.
 */
interface FileSystemOps {

    fun size(path: Path) : Long?

    @Throws(IOException::class)
    fun exists(path: Path) : Boolean

    fun openSource(path: Path) : Source

    /**
     * Opens the file for writing, creating its parent directories first.
     */
    fun sink(path: Path) : Sink

    fun isDirectory(path: Path) : Boolean

    fun list(path: Path) : List<Path>?

    fun lastModified(path: Path) : Instant?

    fun canonicalPath(path: Path) : String

    fun createDirectory(path: Path) : Boolean

    /**
     * Deletes the file, or the directory with everything in it. A missing path is no error.
     */
    fun delete(path: Path)

    /**
     * Deletes everything inside the directory and keeps the directory itself.
     */
    fun clear(path: Path)

}
