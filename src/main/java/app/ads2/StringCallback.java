/*
 * Callback that takes a JSON string.
 */
package app.ads2;

public interface StringCallback {

    void accept(String jsonString);
}
