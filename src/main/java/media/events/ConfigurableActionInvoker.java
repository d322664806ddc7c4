/*
 * Dispatches one of three calls by kind: 0 calls f0 and 1 calls l on a PlaybackEventSink, while
 * any other kind passes the payload, flag and index to the static X together with the target cast
 * to a listener.
 */
package media.events;

public final class ConfigurableActionInvoker implements oa.o_2.a_2, com.applovin.exoplayer2.l.p_2.a_2 {

    public final int kind;

    public final Object payload;

    public final boolean flag;

    public final int index;

    public ConfigurableActionInvoker(Object payload, boolean flag, int index, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public void invoke(Object invokeable) {
        switch(kind) {
            case 0:
                ((PlaybackEventSink) invokeable).f0();
                break;

            case 1:
                ((PlaybackEventSink) invokeable).l();
                break;

            default: {
                // payload, flag and index are read only in this branch; payload must be of the
                // event-time type or the cast fails.
                com.applovin.exoplayer2.a.b_2.a_2 eventTime = (com.applovin.exoplayer2.a.b_2.a_2) this.payload;
                com.applovin.exoplayer2.a.b_2 listener = (com.applovin.exoplayer2.a.b_2) invokeable;
                com.applovin.exoplayer2.a.a_2.X(eventTime, this.flag, this.index, listener);
                break;
            }
        }
    }
}
