/*
 * Implements FileSystemOps on an okio FileSystem by resolving every incoming path against one root
 * path and passing the call on. Metadata-based queries report a missing file as null or false
 * rather than throwing. The sink, openSource and canonicalPath calls first create the parent
 * directories of the resolved path.
 */
package app.storage.fs

import java.io.IOException
import kotlinx.datetime.Instant
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.Sink
import okio.Source

class RootedFileSystem(
    path: String,
    val fileSystem: FileSystem
) : FileSystemOps {

    /**
     * Parsed without normalization, so the root text is kept as given.
     */
    private val root = path.toPath(false)

    override fun size(path: Path): Long? {
        val actualPath = root.resolve(path, false)
        return fileSystem.metadataOrNull(actualPath)?.size
    }

    @Throws(IOException::class)
    override fun exists(path: Path): Boolean =
        fileSystem.metadataOrNull(root.resolve(path, false)) != null

    override fun openSource(path: Path): Source {
        val filePath = root.resolve(path, false)
        // The parent, when non-null, goes to createDirectories before the file is opened.
        filePath.parent?.let(fileSystem::createDirectories)

        return fileSystem.source(filePath)
    }

    override fun sink(path: Path): Sink {
        val filePath = root.resolve(path, false)
        filePath.parent?.let(fileSystem::createDirectories)

        return fileSystem.sink(filePath)
    }

    override fun isDirectory(path: Path): Boolean {
        return fileSystem.metadataOrNull(root.resolve(path, false))?.isDirectory ?: false
    }

    override fun list(path: Path): List<Path>? {
        val actualPath = root.resolve(path, false)
        // A missing path or a non-directory both give an empty list here, never null. Results are
        // turned back into root-relative paths: with root data, listing cache turns data/cache/a
        // into cache/a.
        val list = fileSystem.listOrNull(actualPath) ?: emptyList()
        return list.map { it.relativeTo(root) }
    }

    override fun lastModified(path: Path): Instant? =
        fileSystem.metadataOrNull(root.resolve(path, false))?.lastModifiedAtMillis?.let { Instant.fromEpochMilliseconds(it) }

    override fun canonicalPath(path: Path): String {
        val actualPath = root.resolve(path, false)

        actualPath.parent?.let(fileSystem::createDirectories)

        // Normalization works on the text only: data/a/../b.txt becomes data/b.txt, with no
        // symlink lookup and no conversion to an absolute path.
        return actualPath.toString().toPath(true).toString()
    }

    /**
     * Any exception from createDirectory gives false; its own result is ignored.
     */
    override fun createDirectory(path: Path): Boolean = runCatching {
        fileSystem.createDirectory(root.resolve(path, false))
    }.isSuccess

    override fun delete(path: Path) {
        fileSystem.deleteRecursively(root.resolve(path, false), false)
    }

    override fun clear(path: Path) {
        val actualPath = root.resolve(path, false)
        // listOrNull gives null for a missing path or a plain file, so then nothing is deleted.
        // Children come back as full paths and are deleted one at a time, which leaves the
        // directory itself in place.
        fileSystem.listOrNull(actualPath)?.forEach { fileSystem.deleteRecursively(it, false) }
    }

}
