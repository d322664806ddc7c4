package app.storage.fs

import vm.c0_2

/**
 * path only reaches the message; it is not kept as a field.
 */
class FileWriteException(
    path: c0_2,
    override val cause: Throwable?
) : RuntimeException("Failure writing at $path")
