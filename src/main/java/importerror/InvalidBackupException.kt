package importerror

/**
 * A picked backup lacks one of its required entries (directory.json, item.json, channel.json), so
 * nothing is imported. Reported to the user as HTTP 406, not acceptable.
 */
class InvalidBackupException : IllegalArgumentException()
