/*
 * Finds the register method taking a Context on the class itself, or throws NoSuchMethodException.
 */
package ads.bidding

import android.content.Context
import java.lang.reflect.Method

object ContextRegisterLookupD : (Class<*>) -> Method? {
    override fun invoke(c: Class<*>): Method? {
        return c.getDeclaredMethod("register", Context::class.java)
    }
}
