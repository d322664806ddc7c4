/*
 * CacheException subclass shared through one static INSTANCE, created when the class loads.
 */
package app.ads2;

public final class NoOpSingleton extends CacheException {

    public static final NoOpSingleton INSTANCE;

    public NoOpSingleton() {
    }

    static {
        INSTANCE = new NoOpSingleton();
    }
}
