/*
 * Event invoker that calls P on a PlaybackEventSink when kind is 0 and L for any other kind; the
 * event time is not stored.
 */
package media.events;

public final class PlayerEventInvoker implements oa.o_2.a_2 {

    public final int kind;

    public PlayerEventInvoker(PlaybackEventSink.ListenerCallback eventTime, int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object invokeable) {
        switch(kind) {
            case 0:
                ((PlaybackEventSink) invokeable).P();
                break;

            default:
                ((PlaybackEventSink) invokeable).L();
                break;
        }
    }
}
