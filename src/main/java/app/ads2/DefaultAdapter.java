/*
 * Singleton subclass of CacheException, reached through its INSTANCE field.
 */
package app.ads2;

public final class DefaultAdapter extends CacheException {
    public static final DefaultAdapter INSTANCE = new DefaultAdapter();
}
