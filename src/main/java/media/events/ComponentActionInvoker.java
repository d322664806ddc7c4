/*
 * Event invoker that makes a fixed pair of calls on a PlaybackEventSink chosen by kind: 0 calls M
 * then d, 1 calls V then d, and any other value calls A then a. The constructor keeps only kind.
 */
package media.events;

public final class ComponentActionInvoker implements oa.o_2.a_2 {

    public final int kind;

    public ComponentActionInvoker(int kind, PlaybackEventSink.ListenerCallback eventTime, q8.d_2 wrapped) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object invokeable) {
        // Any kind other than 0 and 1, negative values included, falls through to the last pair.
        switch(kind) {
            case 0: {
                PlaybackEventSink playbackEventSink = (PlaybackEventSink) invokeable;
                playbackEventSink.M();
                playbackEventSink.d();
                break;
            }

            case 1: {
                PlaybackEventSink playbackEventSink = (PlaybackEventSink) invokeable;
                playbackEventSink.V();
                playbackEventSink.d();
                break;
            }

            default: {
                PlaybackEventSink playbackEventSink = (PlaybackEventSink) invokeable;
                playbackEventSink.A();
                playbackEventSink.a();
                break;
            }
        }
    }
}
