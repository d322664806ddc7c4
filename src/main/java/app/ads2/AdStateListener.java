/*
 * Declares an interface that has no members of its own.
 */
package app.ads2;

public interface AdStateListener {
}
