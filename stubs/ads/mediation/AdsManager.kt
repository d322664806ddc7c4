/*
 * STAND-IN for the Playwire SDK's setup surface (see ads.PlaceholderAd): holds what the app hands it
 * and needs no config, consent or network to serve its placeholder ads.
 */
package ads.mediation

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import com.google.android.ump.ConsentInformation
import mediation.ConsentType
import timber.log.Timber

object AdsManager {
  var testMode: Boolean = false
  var consentHandler: Any? = null
  var configLoader: Any? = null
  /** The stand-in asks for no consent. */
  var consentType: ConsentType = ConsentType.None
  val consent: Consent = Consent(ConsentProvider())

  class Consent(val provider: ConsentProvider)

  class ConsentProvider {
    fun getConsentInformation(activity: Activity): ConsentInformation = ConsentInformation()
  }
}

/** Unregisters a ChannelRegistry listener. */
class ListenerToken(val unregister: () -> Unit)

/** The SDK's event bus: every event is logged and handed to the registered listeners whose filter accepts it. */
object ChannelRegistry {
  private class Channel(
    val listener: Any,
    val filter: (String, Boolean, Map<String, String>) -> Boolean,
    val action: (Any, String, Boolean, Map<String, String>, Map<String, Parcelable>) -> Unit,
  )

  private val channels = mutableListOf<Channel>()

  fun register(
    listener: Any,
    filter: (String, Boolean, Map<String, String>) -> Boolean,
    action: (Any, String, Boolean, Map<String, String>, Map<String, Parcelable>) -> Unit,
  ): ListenerToken {
    val channel = Channel(listener, filter, action)
    synchronized(channels) { channels += channel }
    return ListenerToken { synchronized(channels) { channels -= channel } }
  }

  fun dispatch(name: String, isError: Boolean, params: Map<String, Any>?, data: Map<String, Any>?) {
    Timber.tag("Playwire").d("event $name error=$isError params=$params data=$data")
    val stringParams = params.orEmpty().mapValues { it.value.toString() }
    val snapshot = synchronized(channels) { channels.toList() }
    snapshot.filter { it.filter(name, isError, stringParams) }.forEach { it.action(it.listener, name, isError, stringParams, emptyMap()) }
  }

  fun send(name: String, isError: Boolean, params: Map<String, Any>?, data: Map<String, Any>?) = dispatch(name, isError, params, data)
}

/** Starts the SDK: the stand-in has nothing to load, so it reports "gamInit" and runs onInitialized. */
class ConfigLoadStep(private val metadata: Bundle?, private val activity: Activity, private val onInitialized: () -> Unit) : () -> Unit {
  override fun invoke() {
    ChannelRegistry.dispatch("gamInit", false, null, null)
    onInitialized()
  }
}
