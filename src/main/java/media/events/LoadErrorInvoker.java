/*
 * Keeps only the load data from its constructor arguments and passes it to q0 on a
 * PlaybackEventSink when invoked.
 */
package media.events;

import java.io.IOException;

public final class LoadErrorInvoker implements oa.o_2.a_2 {

    public final n9.q_2 loadData;

    public LoadErrorInvoker(PlaybackEventSink.ListenerCallback player, n9.n_2 default_tune, n9.q_2 variant, IOException context, boolean motionEvent) {
        loadData = variant;
    }

    @Override
    public void invoke(Object invokeable) {
        ((PlaybackEventSink) invokeable).q0(loadData);
    }
}
