/*
 * Singleton subclass of CacheException, exposed as INSTANCE.
 */
package app.ads2;

public final class NullAdapter extends CacheException {
    public static final NullAdapter INSTANCE = new NullAdapter();
}
