/*
 * Zero-argument task that reads a "resources" string from a JSON command and turns it into a list
 * of verification resources. The string is parsed as a JSON array of objects, each holding
 * vendorKey, url and params. The task then starts an open-measurement session on the player's web
 * view with that list. The session starts only when the player's ad session, its ad context, the
 * impression's view state and that state's web view are all non-null. Exceptions inside the try
 * block are caught, so a malformed command ends the task without starting a session.
 */
package app.ads2;

import app.ads2.ac_2;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import json.JsonArrays;
import org.json.JSONArray;
import org.json.JSONObject;

public final class OmResourcesCommand extends wk.m_2 implements vk.a_2 {
    public final VideoPlayer videoPlayer;
    public final JSONObject command;

    public OmResourcesCommand(VideoPlayer videoPlayer, JSONObject command) {
        super(0);
        this.videoPlayer = videoPlayer;
        this.command = command;
    }

    @Override
    public final Object invoke() {
        VideoPlayer videoPlayer = this.videoPlayer;
        videoPlayer.getClass();
        JSONObject command = this.command;
        if (command != null) {
            try {
                String resources = command.getString("resources");
                if (resources != null) {
                    List verificationResourceList;
                    // An empty string skips JSON parsing, since new JSONArray("") would throw.
                    if (resources.length() == 0) {
                        verificationResourceList = kk.w_2.a;
                    } else {
                        ArrayList resourcesJson = JsonArrays.toObjectList(new JSONArray(resources));
                        ArrayList<ac_2> mapped = new ArrayList<>(kk.o_2.N0(resourcesJson, 10));
                        for (JSONObject it : (ArrayList<JSONObject>) resourcesJson) {
                            // A missing key throws JSONException and a malformed url throws
                            // MalformedURLException; either one abandons the whole list.
                            String vendorKey = it.getString("vendorKey");
                            URL url = new URL(it.getString("url"));
                            String params = it.getString("params");
                            e7.a_2.i(vendorKey, "VendorKey is null or empty");
                            e7.a_2.i(params, "VerificationParameters is null or empty");
                            mapped.add(new ac_2(vendorKey, url, params));
                        }
                        verificationResourceList = kk.u_2.s1(mapped);
                    }
                    // Each link in this chain is null-checked, and a null at any level skips the
                    // session without an error.
                    AdSession adSession = videoPlayer.adSession;
                    if (adSession != null) {
                        AdContext adContext = ((AdSessionImpl) adSession).adContext;
                        if (adContext != null) {
                            Impression impression = adContext.renderer.impression;
                            ViewState viewState = impression.viewState;
                            if (viewState != null) {
                                AdWebView webView = viewState.webView;
                                if (webView != null) {
                                    ((OpenMeasurementSessionManager) impression.openMeasurement).startSession(impression.omSession, webView, verificationResourceList);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                String msg = "Invalid om resources command: " + e;
            }
        }
        return jk.z_2.a;
    }
}
