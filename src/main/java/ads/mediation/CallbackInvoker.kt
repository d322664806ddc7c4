/*
 * Wraps an optional callback as a function; a null callback makes invoke do nothing.
 */
package ads.mediation

class PWCallbackInvoker(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
