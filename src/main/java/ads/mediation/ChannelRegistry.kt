/*
 * In-process notification hub. Listeners register a filter and an action under a WeakReference,
 * and dispatch passes every notification to each live listener whose filter accepts it.
 */
package ads.mediation

import java.lang.ref.WeakReference

object ChannelRegistry {

    data class Channel(
        val listenerRef: WeakReference<Any>,
        val filter: (String, Boolean, Map<String, Any>) -> Boolean,
        val action: (Any, String, Boolean, Map<String, Any>, Map<String, Any>) -> Unit
    ) {
        override fun toString(): String =
            "PWChannel(listenerRef=" + listenerRef + ", filter=" + filter + ", action=" + action + ")"
    }

    /**
     * Keys are WeakReference objects, which compare by identity, so registering the same listener
     * twice creates two separate channels.
     */
    val channels = HashMap<WeakReference<Any>, Channel>()

    fun register(
        listener: Any,
        filter: (String, Boolean, Map<String, Any>) -> Boolean,
        action: (Any, String, Boolean, Map<String, Any>, Map<String, Any>) -> Unit
    ): PWListenerToken {

        val ref = WeakReference(listener)

        channels[ref] = Channel(ref, filter, action)

        // The token removes exactly this registration; calling it again is harmless because
        // removing an absent key changes nothing.
        return PWListenerToken {
            channels.remove(ref)
        }
    }

    fun dispatch(
        notificationName: String,
        isSystem: Boolean,
        userInfo: Map<String, Any>?,
        notificationInfo: Map<String, Any>?
    ) {

        // Iterating over a copy lets actions register or cancel channels during dispatch without a
        // ConcurrentModificationException.
        val snapshot = HashMap(channels).values

        snapshot.forEach { ch ->

            val listener = ch.listenerRef.get()

            // Listeners that were garbage collected are dropped from the registry
            if (listener == null) {
                channels.remove(ch.listenerRef)
                return@forEach
            }

            // A null userInfo is replaced with a fresh empty map, so both filters and actions
            // always receive a non-null map.
            val userInfo = userInfo ?: HashMap()
            val info = notificationInfo ?: emptyMap()

            val pass = ch.filter(notificationName, isSystem, userInfo)

            if (!pass) return@forEach

            ch.action(listener, notificationName, isSystem, userInfo, info)
        }
    }
}
