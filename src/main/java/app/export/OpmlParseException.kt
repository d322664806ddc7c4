/*
 * An Exception with a message and an optional cause, for OPML parse failures.
 */
package app.export

class OpmlParseException(message: String, cause: Throwable? = null) : Exception(message, cause)
