package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 and 1 return Unit; any other value returns fm.q_2.b.
 */
public final class EmptySupplier implements Function0 {
    public final int kind;

    public EmptySupplier(int kind) {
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
                {
                    fm.k_2 dispatchers = fm.k_2.a;
                    return fm.q_2.b;
                }
        }
    }

}
