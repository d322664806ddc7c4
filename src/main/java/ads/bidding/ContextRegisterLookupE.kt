/*
 * Returns the class's own declared register(Context); superclass methods are not searched, and
 * absence throws.
 */
package ads.bidding

import android.content.Context
import java.lang.reflect.Method

object ContextRegisterLookupE : (Class<*>) -> Method? {
    override fun invoke(c: Class<*>): Method? {
        return c.getDeclaredMethod("register", Context::class.java)
    }
}
