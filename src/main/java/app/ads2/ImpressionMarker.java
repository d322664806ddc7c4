/*
 * Marker interface with no methods; it only tags implementing types.
 */
package app.ads2;

public interface ImpressionMarker {}
