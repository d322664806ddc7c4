package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 and 1 return Unit, 2 returns the current wall-clock time in milliseconds as a Long, and
 * any other value returns fm.t_2.b.
 */
public final class DefaultSupplier implements Function0 {
    public final int kind;

    public DefaultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Long.valueOf(System.currentTimeMillis());
            default:
                {
                    fm.k_2 dispatchers = fm.k_2.a;
                    return fm.t_2.b;
                }
        }
    }

}
