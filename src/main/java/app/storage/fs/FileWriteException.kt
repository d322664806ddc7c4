/*
 * Unchecked exception naming the path where writing failed, keeping its cause.
 */
package app.storage.fs

import okio.Path

class FileWriteException(
    path: Path,
    override val cause: Throwable?
) : RuntimeException("Failure writing at $path")
