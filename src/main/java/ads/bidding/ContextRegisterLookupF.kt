/*
 * Resolves register(Context) among the methods the class itself declares; if there is none,
 * NoSuchMethodException is thrown.
 */
package ads.bidding

import android.content.Context
import java.lang.reflect.Method

object ContextRegisterLookupF : (Class<*>) -> Method? {
    override fun invoke(c: Class<*>): Method? {
        return c.getDeclaredMethod("register", Context::class.java)
    }
}
