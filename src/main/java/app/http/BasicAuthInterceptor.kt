package app.http

import im.b_2
import im.d0_2
import im.g0_2
import im.y_2

import java.nio.charset.StandardCharsets

import vm.j_2

class BasicAuthInterceptor : b_2 {

    override fun b(chain: g0_2?, response: d0_2): y_2? {

        // A request that already carried credentials gets no retry, which stops repeated
        // challenges looping.
        if (response.a.c.a("Authorization") != null) return null

        val url = response.a.a
        // Blank values count as absent, and both parts are required before a header is added.
        val user: String? = url.b.takeUnless { it.isBlank() }
        val pass: String? = url.c.takeUnless { it.isBlank() }

        val newRequest = response.a
        if (user != null && pass != null) {
            return newRequest.a().c(
                "Authorization",
                "Basic " + j_2((user + ":" + pass).toByteArray(StandardCharsets.ISO_8859_1)).e()
            ).b()
        }
        return null
    }
}
