/*
 * Gives access to an AdsDelegate, which may be null.
 */
package app.actions

interface AdsDelegateProvider {
    val adsDelegate: AdsDelegate?
}
