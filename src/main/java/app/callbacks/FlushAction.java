/*
 * Event callback that ignores its constructor arguments and, when invoked, calls f0 on the passed
 * object, which must be a b_2.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class FlushAction implements v1.o_2.a_2 {
    // The arguments are not kept.
    public FlushAction(int i, b_2.a_2 eventTime, boolean flag) {
    }

    @Override
    public final void invoke(Object obj) {
        ((b_2) obj).f0();
    }
}
