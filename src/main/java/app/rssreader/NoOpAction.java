/*
 * A zero-argument function that does nothing and returns Unit, which ReportErrorAction passes as
 * the last action to showConfirmDialog.
 */
package app.rssreader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    /**
     * Only selects a switch branch, and every value gives the same result.
     */
    public final int classId;

    public NoOpAction(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every variant does nothing and returns Unit.
        switch (this.classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
