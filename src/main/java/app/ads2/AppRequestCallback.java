/*
 * Receives a request's string response and tells adSession to finish appRequest; the response text
 * itself is not read.
 */
package app.ads2;

public final class AppRequestCallback implements StringCallback {
    public final AdSessionImpl adSession;
    public final AppRequest appRequest;

    public AppRequestCallback(AdSessionImpl adSession, AppRequest appRequest) {
        this.adSession = adSession;
        this.appRequest = appRequest;
    }

    @Override
    public final void accept(String response) {
        adSession.finishRequest(appRequest);
    }
}
