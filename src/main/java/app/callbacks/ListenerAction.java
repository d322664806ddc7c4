/*
 * Delivers a fixed sequence of callbacks to a listener. A kind of 0 calls a pair of ActionTarget
 * methods, and every other kind calls three PlaybackEventSink methods. Only source and kind are
 * kept from the constructor.
 */
package app.callbacks;

import dispatch.ListenerList;
import listeners.ListenerRegistry;
import media.events.PlaybackEventSink;

public final class ListenerAction implements ListenerRegistry.Event, ListenerList.Event {
    public final int kind;
    public final Object source;

    public ListenerAction(Object source, String label, long firstValue, long secondValue, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // listeners.ListenerRegistry.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ActionTarget target = (ActionTarget) obj;
                // On the same target, reported is always called before applied.
                target.onDetailsReported();
                target.onDetailsApplied();
                return;
            default:
                // Every kind other than 0 expects a PlaybackEventSink and throws
                // ClassCastException for any other listener type.
                PlaybackEventSink sink = (PlaybackEventSink) obj;
                sink.onDetailsReceived();
                sink.onDetailsProcessed();
                sink.onDetailsDispatched();
                return;
        }
    }
}
