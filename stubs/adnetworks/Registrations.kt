/*
 * STAND-IN for the Playwire SDK's ad-network registration lookups (see ads.PlaceholderAd): each finds
 * a network's register(...) method by reflection. The stand-in bundles no networks.
 */
package adnetworks

import android.app.Application
import android.content.Context
import java.lang.reflect.Method

open class Registration(private val argument: Class<*>) : (Class<*>) -> Method? {
  override fun invoke(c: Class<*>): Method? = runCatching { c.getDeclaredMethod("register", argument) }.getOrNull()
}

object AdColonyRegistration : Registration(Application::class.java)
object AmazonRegistration : Registration(Context::class.java)
object AppLovinRegistration : Registration(Context::class.java)
object ChartboostRegistration : Registration(Context::class.java)
object FyberRegistration : Registration(Context::class.java)
object IronSourceRegistration : Registration(Context::class.java)
object MetaRegistration : Registration(Context::class.java)
object PangleRegistration : Registration(Context::class.java)
object PrebidRegistration : Registration(Context::class.java)
object VungleRegistration : Registration(Context::class.java)
