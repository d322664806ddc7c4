/*
 * Contract between a view and its host: feature queries, state changes, listener registration,
 * session info, event sink and event dispatch.
 */
package app.ads2;

import app.events.EventSink;
import app.session.SessionInfo;

public interface ViewBridge {

    void clearState();

    boolean hasFeature(String feature);

    /**
     * setStateWithReason below does the same and also carries the event that caused the change.
     */
    void setState(int flag);

    void setStateWithReason(ViewEvent reason, int flag);

    Tracker getTracker(String feature);

    void reset();

    void registerListener(EventDispatcher.Listener listener);

    float getFloatValue(String feature);

    SessionInfo.Data getSessionInfo();

    EventSink getEventSink();

    void dispatch(ViewEvent event);

}
