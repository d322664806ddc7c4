package app.network

import com.vanniktech.ui.MimeType
import io.ktor.client.plugins.HttpTimeout
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

/**
 * Headers of an image request (ImageDownloader): it accepts the image types.
 */
val requestHeaders: HeadersBuilder.() -> Unit = {
  append(HttpHeaders.Accept, MimeType.acceptHeaderValue(MimeType.IMAGE.toList()))
}

/**
 * Timeout of an image request: the same minute a feed request gets.
 */
val requestTimeout: HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit = {
  requestTimeoutMillis = 60_000L
}
