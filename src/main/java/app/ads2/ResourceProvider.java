/*
 * Declares a single getter that returns an EventTracker to callers.
 */
package app.ads2;

public interface ResourceProvider {
    EventTracker getResource();
}
