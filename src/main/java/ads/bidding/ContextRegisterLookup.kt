/*
 * Returns register(Context) declared on the given class itself; if it is absent or inherited,
 * NoSuchMethodException is thrown.
 */
package ads.bidding

import android.content.Context
import java.lang.reflect.Method

object ContextRegisterLookup : (Class<*>) -> Method? {
    override fun invoke(c: Class<*>): Method? {
        return c.getDeclaredMethod("register", Context::class.java)
    }
}
