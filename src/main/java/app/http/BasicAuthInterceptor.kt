/*
 * Answers an authentication challenge by resending the request with Basic credentials built from
 * the username and password embedded in its URL.
 */
package app.http

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import java.nio.charset.StandardCharsets

import okio.ByteString.Companion.toByteString

class BasicAuthInterceptor : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {

        // If the rejected request already carried credentials, returning null gives up instead of
        // resending the same ones endlessly.
        if (response.request.header("Authorization") != null) return null

        val url = response.request.url
        val user: String? = url.username.takeUnless { it.isBlank() }
        val pass: String? = url.password.takeUnless { it.isBlank() }

        val newRequest = response.request
        // Both parts must be non-blank. For example, user "a" and password "b" are joined as
        // "a:b", encoded as ISO-8859-1 and then Base64-encoded.
        if (user != null && pass != null) {
            return newRequest.newBuilder().header(
                "Authorization",
                "Basic " + (user + ":" + pass).toByteArray(StandardCharsets.ISO_8859_1).toByteString().base64()
            ).build()
        }
        return null
    }
}
