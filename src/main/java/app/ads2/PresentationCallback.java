/*
 * Callback told when content is shown and handed ViewState events.
 */
package app.ads2;

public interface PresentationCallback {
    void onShown();

    void onEvent(ViewState videoState);
}
