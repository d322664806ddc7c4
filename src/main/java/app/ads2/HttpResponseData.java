/*
 * Holds a response's URL, headers map and body bytes; the fields are final, but the map and array
 * are stored as passed in.
 */
package app.ads2;

import java.util.Map;

public final class HttpResponseData {

    public final Map<String, String> headers;

    public final byte[] body;

    public final String url;

    public HttpResponseData(String url, Map headers, byte[] body) {
        this.headers = headers;
        this.body = body;
        this.url = url;
    }
}
