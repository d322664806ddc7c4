/*
 * Single-method source that yields a SuppliedValue on each call.
 */
package app.ads2;

public interface ValueSupplier3 {
	SuppliedValue get();
}
