/*
 * Holds the closure returned by ChannelRegistry.register, which removes that registration when
 * called.
 */
package ads.mediation

data class PWListenerToken(val cancelationClosure: () -> Unit)
