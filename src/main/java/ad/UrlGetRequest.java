/*
 * Sends an HTTPS GET to a base URL extended with URL-encoded query parameters, and returns the
 * status code and UTF-8 body wrapped in a b_2. The constructor fixes the URL and parameter map and
 * starts with an empty header map. Callers may add entries to headers before calling sendGet,
 * which copies each entry onto the connection. sendGet uses the static buildQuery to produce the
 * full URL, then opens and reads the connection, and releases both in its finally block.
 */
package ad;

import android.util.Log;

import androidx.activity.k_2;
import androidx.datastore.preferences.protobuf.i;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class UrlGetRequest {
    public final String url;
    public final Map<String, String> params;
    /**
     * Raw map that is empty after construction; sendGet adds every entry as a request property, so
     * its keys and values must be Strings or the casts there fail.
     */
    public final HashMap headers;

    public UrlGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    public final b_2 sendGet() throws IOException {
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        int responseCode;
        String body = null;
        try {
            // The parameter map must hold at least one entry, because buildQuery takes its first
            // entry without a hasNext check.
            String query = buildQuery(this.url, this.params);
            // Level 2 is Log.VERBOSE; when enabled, the whole URL including every encoded
            // parameter value is written to the log.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "GET Request URL: " + query, null);
            }
            connection = (HttpsURLConnection) new URL(query).openConnection();
            // Both limits are 10 000 ms, so a stalled connect or read ends in an exception instead
            // of blocking the calling thread indefinitely.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }

            connection.connect();
            // HttpURLConnection throws from getInputStream for error statuses such as 404; that
            // exception, like any read failure, leaves through the finally block, so no b_2 is
            // built for it.
            responseCode = connection.getResponseCode();
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];

                StringBuilder stringBuilder = new StringBuilder();

                // Reads up to 8192 chars per call until read returns -1; a 20 000-char body can
                // arrive as chunks of 8192, 8192 and 3616.
                for (int read = bufferedReader.read(buffer); read != -1; read = bufferedReader.read(buffer)) {
                    stringBuilder.append(buffer, 0, read);
                }

                body = stringBuilder.toString();
            }
        } finally {
            // Release the stream and the connection on success and on failure alike.
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Field a carries the status code and b the body, which stays null when the connection
        // gave no stream.
        b_2 response = new b_2(0, 0);
        response.a = responseCode;
        response.b = body;
        return response;
    }

    /**
     * Keys are appended as they are, while values are URL-encoded as UTF-8 and a null value leaves
     * the right-hand side empty; pairs follow the map's iteration order, so {q: "a b"} yields
     * "q=a+b".
     */
    public static String buildQuery(String url, Map map) throws UnsupportedEncodingException {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = map.entrySet().iterator();
        Map.Entry entry = (Map.Entry) it.next();

        stringBuilder.append((String) entry.getKey());
        stringBuilder.append("=");
        stringBuilder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");

        while (it.hasNext()) {
            Map.Entry nextEntry = (Map.Entry) it.next();

            String pair = "&" + (String) nextEntry.getKey() + "=" + (nextEntry.getValue() != null ? URLEncoder.encode((String) nextEntry.getValue(), "UTF-8") : "");
            stringBuilder.append(pair);
        }
        String query = stringBuilder.toString();

        if (query.isEmpty()) {
            return url;
        } else if (url.contains("?")) {
            return k_2.c(url, !url.endsWith("&") ? "&".concat(query) : query);
        } else {
            return i.e(url, "?", query);
        }
    }

}
