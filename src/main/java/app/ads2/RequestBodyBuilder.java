/*
 * Single-method interface that produces a RequestBody on each build call.
 */
package app.ads2;

public interface RequestBodyBuilder {

    RequestBody build();

}
