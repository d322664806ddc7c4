/*
 * Returns Unit from invoke for any kind, because both switch branches are identical.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 and 1 return Unit.
 */
public final class EmptySupplier implements Function0 {
    /**
     * The kind is stored but does not change the result.
     */
    public final int kind;

    public EmptySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

}
