/*
 * Event invoker that forwards the stored listener, index and position to b on a PlaybackEventSink;
 * the offset argument is not kept.
 */
package media.events;

public final class BufferingInvoker implements oa.o_2.a_2 {

    public final PlaybackEventSink.ListenerCallback listener;
    public final int index;
    public final long position;

    public BufferingInvoker(PlaybackEventSink.ListenerCallback listener, int index, long position, long offset) {
        this.listener = listener;
        this.index = index;
        this.position = position;
    }

    @Override
    public void invoke(Object invokeable) {
        ((PlaybackEventSink) invokeable).b(listener, index, position);
    }
}
