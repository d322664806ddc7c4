package app.ads2;

import j$.util.concurrent.ConcurrentHashMap;
import vk.a_2;
import wk.m_2;

/* Supplies a fresh, empty concurrent map on each invocation. */
public final class ConcurrentMapSupplier extends m_2 implements a_2 {
    /**
     * Shared instance, but each invoke() call still returns a new, empty map.
     */
    public static final ConcurrentMapSupplier INSTANCE = new ConcurrentMapSupplier(0);

    @Override
    public final Object invoke() {
        return new ConcurrentHashMap<>();
    }

    public ConcurrentMapSupplier(int arity) {
        super(arity);
    }
}
