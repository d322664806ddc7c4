/*
 * Shared zero-argument function that returns a new DefaultView on each invoke.
 */
package app.ads2;

public final class DefaultViewSupplier extends wk.m_2 implements vk.a_2 {
    public static final DefaultViewSupplier INSTANCE = new DefaultViewSupplier(0);

    public DefaultViewSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new DefaultView();
    }
}
