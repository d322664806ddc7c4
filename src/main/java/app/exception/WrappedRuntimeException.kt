/*
 * RuntimeException subclass built from either a message and a cause, or a cause alone.
 */
package app.exception

class WrappedRuntimeException : RuntimeException {
  constructor(
    message: String?,
    cause: Throwable?
  ) : super(message, cause)

  constructor(cause: Throwable?) : super(cause)
}
