/*
 * Receives warning and error messages as plain strings, one callback each.
 */
package app.ads2;

public interface MessageListener {
    void onWarning(String message);

    void onError(String message);
}
