/*
 * Reflectively returns the class's own register(Context) method, throwing NoSuchMethodException if
 * it is not declared.
 */
package ads.bidding

import android.content.Context
import java.lang.reflect.Method

object ContextRegisterLookupI : (Class<*>) -> Method? {
    override fun invoke(c: Class<*>): Method? {
        return c.getDeclaredMethod("register", Context::class.java)
    }
}
