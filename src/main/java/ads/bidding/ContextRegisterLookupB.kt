/*
 * Looks up the class's own register(Context) by reflection, throwing NoSuchMethodException when it
 * is not declared there.
 */
package ads.bidding

import android.content.Context
import java.lang.reflect.Method

object ContextRegisterLookupB : (Class<*>) -> Method? {
    override fun invoke(c: Class<*>): Method? {
        return c.getDeclaredMethod("register", Context::class.java)
    }
}
