/*
 * Implements X509TrustManager by delegating each client and server check to the platform's default
 * trust manager. That manager is built lazily on first use from the default algorithm and the
 * system trust store, which a null KeyStore selects.
 */
package app.http

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllCertificates : X509TrustManager {
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // Takes the first X509 manager the factory offers; if the factory offers none, first()
        // throws NoSuchElementException.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(p0: Array<X509Certificate?>?, p1: String?) {
        platformTrustManager.checkClientTrusted(p0, p1)
    }

    override fun checkServerTrusted(p0: Array<X509Certificate?>?, p1: String?) {
        platformTrustManager.checkServerTrusted(p0, p1)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate?> {
        // The spread builds a new array, so a caller that changes the result does not alter the
        // delegate's array.
        return arrayOf(*platformTrustManager.acceptedIssuers)
    }
}
