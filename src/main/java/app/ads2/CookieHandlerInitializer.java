/*
 * Zero-argument function that installs a new CookieManager as the JVM-wide default CookieHandler,
 * accepting cookies only from the original server.
 */
package app.ads2;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public final class CookieHandlerInitializer extends wk.j_2 implements vk.a_2 {
    /**
     * Shared instance built with arity 0 and the name and signature of
     * CookieSetup.setCookieHandler.
     */
    public static final CookieHandlerInitializer INSTANCE = new CookieHandlerInitializer(0, CookieSetup.class, "setCookieHandler", "setCookieHandler()V", 1);

    public CookieHandlerInitializer(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);
        // The call is made for its side effect; each invoke replaces the previous default handler.
        return jk.z_2.a;
    }
}
