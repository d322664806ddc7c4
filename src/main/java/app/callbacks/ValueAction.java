/*
 * Carries one value that getValue returns for any container; as a listener event it calls
 * onFrameRendered on the ActionTarget it is given. The three-argument constructor keeps only the
 * value.
 */
package app.callbacks;

import components.ComponentContainer;
import components.ComponentFactory;
import util.ListenerSet;

public final class ValueAction implements ListenerSet.Event, ComponentFactory {

    public final Object value;

    public ValueAction(ActionTarget.ControllerCallbackFactory controller, Object value, long nowInMillis) {
        this.value = value;
    }

    @Override
    public void invoke(Object controllerCallback) {
        ((ActionTarget) controllerCallback).onFrameRendered();
    }

    @Override
    public Object getValue(ComponentContainer container) {
        return value;
    }

    public ValueAction(Object value) {
        this.value = value;
    }

}
