/*
 * Supplies an AdUnit2 to callers through its one method.
 */
package app.ads2;

public interface AdUnitProvider2 {
    AdUnit2 getAdUnit();
}
