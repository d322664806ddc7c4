package app.ads2;

/**
 * Works on the task's own request field. The argument array passed to doInBackground is ignored.
 */
public final class ResetAdTask extends TaskBase {

    /**
     * Clears the ad held by the request.
     */
    @Override
    public final Object doInBackground(Object[] request) {
        ((AdRequest) this.request).ad = null;

        return null;
    }

    public ResetAdTask(final Callback callback) {
        super(callback);
    }
}
