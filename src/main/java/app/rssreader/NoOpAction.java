package app.rssreader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public final int classId;

    public NoOpAction(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 and 1 do nothing and return Unit; any other variant returns fm.d_2.b instead.
        switch (this.classId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                fm.k_2 marker = fm.k_2.a;
                return fm.d_2.b;
        }
    }
}
