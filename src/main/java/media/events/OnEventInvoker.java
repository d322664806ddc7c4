/*
 * Event invoker that calls O on a PlaybackEventSink, ignoring its constructor arguments.
 */
package media.events;

public final class OnEventInvoker implements oa.o_2.a_2 {

    public OnEventInvoker(int count, long time, PlaybackEventSink.ListenerCallback eventTime) {
    }

    @Override
    public void invoke(Object invokeable) {
        ((PlaybackEventSink) invokeable).O();
    }
}
