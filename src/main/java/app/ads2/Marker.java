/*
 * Empty marker interface with no members; types take part by implementing it.
 */
package app.ads2;

public interface Marker {
}
