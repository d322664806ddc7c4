/*
 * A no-argument supplier whose kind selects what it returns. Kind 0 builds a new gj.e_2 from
 * kj.a_2.b on each call. Kind 1 returns Unit. Any other kind returns fm.v_2.b.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SingletonSupplier implements Function0 {
    public final int kind;

    public SingletonSupplier(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 allocates a new object on each call. The other kinds return an existing
        // value.
        switch (this.kind) {
            case 0:
                {
                    kj.a_2.e_2 emptyAction = kj.a_2.b;
                    return new gj.e_2(emptyAction);
                }
            case 1:
                return Unit.INSTANCE;
            default:
                {
                    fm.k_2 dispatchers = fm.k_2.a;
                    return fm.v_2.b;
                }
        }
    }
}
