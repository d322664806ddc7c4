/*
 * Accepts a throwable only if it passes every check, so unknown-host and SSL failures, among
 * others, are rejected.
 */
package app.http

import im.n_2

import javax.net.ssl.SSLException

import ah.i

import ki.x0_2

object RetryPredicate : i {
    override fun a(throwable: Throwable): Boolean =
        !n_2.y(throwable) &&
            !NetworkErrors.isUnknownHostError(throwable) && throwable !is SSLException && !n_2.z(
            throwable
        ) &&
            throwable !is x0_2
}
