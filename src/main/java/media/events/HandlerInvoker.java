/*
 * Event invoker that calls H on a PlaybackEventSink; its constructor arguments are not stored.
 */
package media.events;

public final class HandlerInvoker implements oa.o_2.a_2 {

    public HandlerInvoker(PlaybackEventSink.ListenerCallback time, int count, long first, long second) {
    }

    @Override
    public void invoke(Object invokeable) {
        ((PlaybackEventSink) invokeable).H();
    }
}
