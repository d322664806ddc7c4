package app.storage.fs

import java.io.IOException
import tl.f_2
import vm.c0_2
import vm.i0_2
import vm.n_2
import wm.e_2

class RootedFileSystem(
    path: String,
    val fileSystem: n_2
) : FileSystemOps {

    /**
     * Built once from path; every method resolves its argument against this root.
     */
    private val root = c0_2.a(path, false)

    override fun size(path: c0_2): Long? {
        val actualPath = e_2.b(root, path, false)
        return fileSystem.f(actualPath)?.d
    }

    @Throws(IOException::class)
    override fun exists(path: c0_2): Boolean =
        fileSystem.f(e_2.b(root, path, false)) != null

    override fun openSource(path: c0_2): i0_2 {
        val filePath = e_2.b(root, path, false)
        // The parent, when non-null, goes to fileSystem.a before the file is opened.
        filePath.f()?.let(fileSystem::a)

        return fileSystem.h(filePath)
    }

    override fun isDirectory(path: c0_2): Boolean {
        // Missing metadata counts as not a directory.
        return fileSystem.f(e_2.b(root, path, false))?.b ?: false
    }

    override fun list(path: c0_2): List<c0_2>? {
        val actualPath = e_2.b(root, path, false)
        // A null listing becomes empty, so this never actually returns null.
        val list = fileSystem.e(actualPath) ?: emptyList()
        return list.map { it.g(root) }
    }

    override fun lastModified(path: c0_2): f_2? =
        fileSystem.f(e_2.b(root, path, false))?.e?.let { f_2.a(it) }

    override fun canonicalPath(path: c0_2): String {
        val actualPath = e_2.b(root, path, false)

        actualPath.f()?.let(fileSystem::a)

        return c0_2.a(actualPath.a.u(), true).a.u()
    }

    /**
     * Any exception from d gives false; d's own result is ignored.
     */
    override fun createDirectory(path: c0_2): Boolean = runCatching {
        fileSystem.d(e_2.b(root, path, false))
    }.isSuccess

}
