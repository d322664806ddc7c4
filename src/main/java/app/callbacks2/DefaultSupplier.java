package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 and 1 return Unit, any other (2) returns the current wall-clock time in milliseconds as a Long.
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
            default:
                return Long.valueOf(System.currentTimeMillis());
        }
    }

}
