/*
 * Base bidder whose load does nothing; subclasses override it and read config and extras.
 */
package ads.bidding

open class Bidder {
    lateinit var config:BidderSlot
    var extras:HashMap<String,Any?>?=null

    open fun load(){

    }
}
