package app.errors

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.io.FileNotFoundException
import java.io.InterruptedIOException

/**
 * A resource that is not there outside of an HTTP status, such as a missing file.
 */
fun Throwable.isNotFoundError(): Boolean = this is FileNotFoundException

/**
 * A request, connect or socket timeout, from Ktor or from the engine below it.
 */
fun Throwable.isTimeoutError(): Boolean =
  this is HttpRequestTimeoutException ||
    this is ConnectTimeoutException ||
    this is SocketTimeoutException ||
    this is java.net.SocketTimeoutException ||
    (this is InterruptedIOException && message == "timeout")
