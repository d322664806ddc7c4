/*
 * Runnable that captures a boolean result and hands it to the callback when run, so the call can
 * be queued and run later.
 */
package app.ads2;

public final class DeferredCallback implements Runnable {

    public final BooleanCallback callback;

    public final boolean success;

    /**
     * Executes the wrapped action.
     */
    @Override
    public final void run() {
        callback.onResult(this.success);
    }

    public DeferredCallback(BooleanCallback cb, boolean success) {
        super();
        this.callback = cb;
        this.success = success;
    }
}
