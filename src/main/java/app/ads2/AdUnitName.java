/*
 * Named entity whose name goes unchanged to the base constructor.
 */
package app.ads2;

public final class AdUnitName extends NamedEntity {

    public AdUnitName(final String anyName) {
        super(anyName);
    }
}
