/*
 * Deferred builder for a component. On invocation it calls the stored three-argument factory with
 * the owner's controls, the owner and the stored params.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LazyComponentInvoker extends Lambda implements Function0 {

    public final Function3<PlayerControls, Component.Owner, ComponentParams, Component> componentFactory;
    public final ComponentOwnerImpl owner;
    public final ComponentParams params;

    public LazyComponentInvoker(Function3<? super PlayerControls, ? super Component.Owner, ? super ComponentParams, ? extends Component> componentFactory, ComponentOwnerImpl owner, ComponentParams params) {
        super(0);

        this.componentFactory = (Function3<PlayerControls, Component.Owner, ComponentParams, Component>) componentFactory;
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final Object invoke() {
        // The owner's controls are read at invocation time, not when the invoker is created.
        ComponentOwnerImpl owner = this.owner;
        return this.componentFactory.invoke(owner.controls, owner, this.params);
    }
}
