/*
 * Forwards a Google Play services connection failure, with its ConnectionResult unchanged, to
 * r6_2.a. The listener has no fields, so it carries no per-instance state.
 */
package app.tasks;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.r6_2;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override // com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        r6_2.a(connectionResult);
    }
}
