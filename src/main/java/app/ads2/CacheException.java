/*
 * Declares an abstract checked exception with no added state or behavior.
 */
package app.ads2;

public abstract class CacheException extends Exception {
}
