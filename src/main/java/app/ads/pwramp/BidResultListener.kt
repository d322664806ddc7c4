/*
 * Callback receiving a bid result's id together with a ConfigResponseMapper.
 */
package app.ads.pwramp

interface BidResultListener {
    fun onResult(id: String, mapper: ConfigResponseMapper)
}
