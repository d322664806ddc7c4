/*
 * One-argument function that tells an ImpressionCallback its URL impression succeeded, then logs
 * the URL through logger.
 */
package app.ads2;

public final class ImpressionCallbackNotifier extends wk.m_2 implements vk.l_2 {
    public final String url;
    public final CallbackLogger logger;

    public ImpressionCallbackNotifier(CallbackLogger logger, String url) {
        super(1);
        this.logger = logger;
        this.url = url;
    }

    /**
     * The argument is cast to ImpressionCallback, so any other type throws before anything is
     * logged.
     */
    @Override
    public final Object invoke(Object obj) {
        ((ImpressionCallback) obj).onUrlImpressionSuccess();
        String msg = "Url impression callback success: " + url;
        logger.log(msg);
        return jk.z_2.a;
    }
}
