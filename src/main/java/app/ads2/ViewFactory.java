/*
 * Supplier that builds one new ViewImpl per invoke, bound to the IdGenerator given at
 * construction.
 */
package app.ads2;

import vk.Function0;
import wk.Lambda;

public final class ViewFactory extends Lambda implements Function0 {
    public final IdGenerator owner;

    public ViewFactory(IdGenerator idGenerator) {
        super(0);
        this.owner = idGenerator;
    }

    @Override // vk.Function0
    public final Object invoke() {
        return new ViewImpl(this.owner);
    }
}
