/*
 * Pushes a JSON view hierarchy to registered sessions. doInBackground stores the new JSON on the
 * request and returns its text, or returns null if it matches the stored JSON. onPostExecute then
 * sends that text through JsBridge to each registered session whose id is in sessionIds and marks
 * that session visible.
 */
package app.ads2;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class HierarchyUpdateTask extends BaseTask {

    public HierarchyUpdateTask(AdRequest adRequest, HashSet sessionIds, JSONObject json, long timestamp) {
        super(adRequest, sessionIds, json, timestamp);
    }

    @Override
    public final void onPostExecute(String str) {
        if (!TextUtils.isEmpty(str)) {
            OmSessionRegistry registry = OmSessionRegistry.INSTANCE;
            if (registry != null) {
                // Iterates an unmodifiable view, so this loop cannot alter the registry's
                // collection.
                Iterator<OmSession> it = Collections.unmodifiableCollection(registry.sessions).iterator();
                while (it.hasNext()) {
                    OmSession session = it.next();
                    if (this.sessionIds.contains(session.sessionId)) {
                        SessionState baseAdSessionState = session.state;
                        // Skips sessions created after the task's timestamp; equal times still get
                        // the update.
                        if (this.timestamp >= baseAdSessionState.creationTime) {
                            baseAdSessionState.viewState = SessionState.ViewState.AD_STATE_VISIBLE;
                            JsBridge.INSTANCE.evaluateJs(baseAdSessionState.getJsHandler(), "setNativeViewHierarchy",
                                    str, baseAdSessionState.sessionId);
                        }
                    }
                }
            }
        }
        // The parent step runs whether or not anything was sent.
        super.onPostExecute(str);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        AdRequest adRequest = (AdRequest) this.request;
        JSONObject json = this.json;
        // An unchanged hierarchy returns null, which TextUtils.isEmpty treats as empty, so
        // onPostExecute sends nothing.
        if (JsonUtils.isSameJson(json, adRequest.json)) {
            return null;
        }
        adRequest.json = json;
        return json.toString();
    }
}
