/*
 * Runs one bidding round for a named ad unit. The constructor turns each configured bidder whose
 * server config and implementation both resolve into a Bidder wired to shared completion
 * callbacks. startBidding loads them all. A shared pendingCounter, guarded by its own monitor,
 * fires a callback when it reaches zero; that callback picks bidRequest, calls onLoaded and emits
 * biddingEnd to pair with biddingStart.
 */
package ads.bidding

import ad.CallbackCounter
import ads.mediation.AdUnit2
import ads.mediation.BiddingStrategy
import ads.mediation.ChannelRegistry

class BiddingManager(adUnitName: String, configProvider: ConfigProvider) {

    val adUnitConfig: AdUnit2?
    lateinit var onBidLoaded: (()->Unit)
    /**
     * Guards startBidding so that only its first call loads bidders; later calls do nothing.
     */
    var started = false
    /**
     * Stays null until the completion callback picks a winner, and remains null when there are no
     * bids or the strategy is not Priority.
     */
    var bidRequest: AdManagerRequestWrapper? = null
    val bidders = ArrayList<Bidder>()
    val pendingCounter = CallbackCounter(0,null)
    var extras: Map<String, Any?> = HashMap()
    init {

        pendingCounter.count=0
        adUnitConfig = configProvider.getAdUnitConfig(adUnitName)
        if(adUnitConfig!=null) {
            if(adUnitConfig.adUnitConfigs!=null)
            for (bidderInfo in adUnitConfig.adUnitConfigs!!.orEmpty()) {
               val bidderConfig  = configProvider.getBidderConfig(bidderInfo.serverConfig)

                if(bidderConfig!=null) {
                    val bidder = configProvider.createBidder(bidderConfig.serverType)
                    if(bidder!=null) {
                        // Success and failure both count as a finished load; whichever call brings
                        // the count to zero or below fires the callback, if one has been set yet.
                        val onSuccess : (()->Unit)? = {
                            synchronized(pendingCounter) {
                                pendingCounter.count--
                                if (pendingCounter.count <= 0) {
                                    pendingCounter.callback?.invoke()
                                }
                            }
                        }
                        val onFailure : (()->Unit)? = {
                            synchronized(pendingCounter) {
                                pendingCounter.count--
                                if (pendingCounter.count <= 0) {
                                    pendingCounter.callback?.invoke()
                                }
                            }
                        }
                        val biddingSlot = BidderSlot()
                        biddingSlot.adUnitConfig = adUnitConfig
                        biddingSlot.bidderInfo = bidderInfo
                        biddingSlot.bidderConfig = bidderConfig
                        biddingSlot.onSuccess = onSuccess
                        biddingSlot.onFailure = onFailure
                        bidder.config = biddingSlot
                        bidders +=bidder
                    }
                }
            }

        }
    }

    fun startBidding(onLoaded: ()->Unit) {
        if(!started) {
            started = true
            val startTime = System.currentTimeMillis()
            ChannelRegistry.dispatch("biddingStart", false, extras, hashMapOf(
                Pair("timestamp", startTime)
            ))
            onBidLoaded = onLoaded
            for(bidder in bidders) {
                synchronized(pendingCounter) {
                    pendingCounter.count++
                }
                bidder.load()
            }

            synchronized(pendingCounter) {
            pendingCounter.callback = {
                if(adUnitConfig!=null) {
                    var bids = ArrayList<Bidder>()
                    for(b in bidders) {
                        if(b.config.bidderRequest!=null) {
                            bids.add(b)
                        }
                    }

                    if (bids.size > 0) {
                        // A null strategy counts as Priority, which takes the first bidding bidder
                        // in configuration order; for example, if only B and C of A, B and C bid,
                        // B's request wins.
                        when (adUnitConfig.strategy ?: BiddingStrategy.Priority) {
                            BiddingStrategy.Priority -> {
                                bidRequest = bids[0].config.bidderRequest!!
                            }

                            else -> {}
                        }
                    }
                    // Runs even when no bid arrived, in which case bidRequest is still null.
                    onBidLoaded()
                }
                val endTime = System.currentTimeMillis()
                ChannelRegistry.dispatch("biddingEnd", false, extras, hashMapOf(
                    Pair("timestamp", endTime),
                    Pair("duration", endTime-startTime)
                ))
            }
            // Covers loads that finished before the callback was assigned: with no bidders, or
            // when every bidder reports synchronously from load(), the count is already 0 here, so
            // the callback runs at once.
            if(pendingCounter.count  <=0)
                pendingCounter.callback!!.invoke()
            }
        }
    }

    fun setParams(params: HashMap<String, Any?>) {
        this.extras = params
        var index = 0
        for(bidder in bidders) {
            // Each bidder gets its own copy, so changing it leaves the shared extras and the other
            // bidders' maps untouched.
            var params = HashMap(extras)
            // bidderIndex is the 0-based position in bidders; for example, the second configured
            // bidder gets 1.
            params["bidderIndex"]=index++

            params = HashMap(params)
            params["bidderAdUnit"]=bidder.config.bidderInfo!!.adUnitId

            bidder.extras = params
        }
    }
}
