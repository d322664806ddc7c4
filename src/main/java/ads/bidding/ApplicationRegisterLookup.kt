/*
 * Reflectively finds register(Application) declared on the class itself; if it is missing,
 * NoSuchMethodException is thrown.
 */
package ads.bidding

import android.app.Application
import java.lang.reflect.Method

object ApplicationRegisterLookup : (Class<*>) -> Method? {
    override fun invoke(c: Class<*>): Method? {
        return c.getDeclaredMethod("register", Application::class.java)
    }
}
