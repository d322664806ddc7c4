/*
 * Zero-argument function that wraps owner's context in a new ContextInfo on each call.
 */
package app.ads2;

public final class ContextSupplier extends wk.m_2 implements vk.a_2 {
    public final ContextHolder owner;

    public ContextSupplier(ContextHolder owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new ContextInfo(owner.context);
    }
}
