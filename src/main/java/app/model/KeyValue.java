/*
 * Read-only pair contract: implementers expose a string key and an untyped value.
 */
package app.model;

public interface KeyValue {

    String getKey();

    Object getValue();
}
