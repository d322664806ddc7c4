/*
 * Event invoker that calls e0 on a PlaybackEventSink when kind is 0 and F for any other value; of
 * the constructor arguments, only kind is kept.
 */
package media.events;

public final class ScheduleInvoker implements oa.o_2.a_2 {

    public final int kind;

    public ScheduleInvoker(PlaybackEventSink.ListenerCallback player, int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object invokeable) {
        switch(kind) {
            case 0:
                ((PlaybackEventSink) invokeable).e0();
                break;

            default:
                ((PlaybackEventSink) invokeable).F();
                break;
        }
    }
}
