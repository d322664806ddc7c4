/*
 * RequestCallback with an empty body; it adds no behavior of its own.
 */
package app.ads2;

public final class NoOpCallback implements RequestCallback {}
