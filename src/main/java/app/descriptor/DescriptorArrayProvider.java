/*
 * Builds, on demand, one contextual serial descriptor per element of the owning class descriptor,
 * naming each by joining this provider's name and the owner's element name with a dot. The element
 * count is fixed at construction and bounds the loop.
 */
package app.descriptor;

import descriptors.DescriptorFactory;
import descriptors.DescriptorKind.ContextKind;
import descriptors.SerialDescriptor;

import lambdas.Function0;

import support.Intrinsics;

// descriptor : DescriptorArrayProvider
public final class DescriptorArrayProvider implements Function0 {

    public final int count;
    public final String name;
    public final ClassDescriptor owner;

    public DescriptorArrayProvider(int elementNames, String name, ClassDescriptor errorHandler) {
        this.count = elementNames;
        this.name = name;
        this.owner = errorHandler;
    }

    @Override
    public final Object invoke() {
        String name = this.name;
        Intrinsics.checkNotNullParameter(name, "$name");
        ClassDescriptorBase this_errorHandler = this.owner;
        Intrinsics.checkNotNullParameter(this_errorHandler, "this$0");
        int elementNames = count;
        // A count of zero yields an empty array.
        SerialDescriptor[] elementHandlers = new SerialDescriptor[elementNames];
        for (int i = 0; i < elementNames; i++) {
            // Example: name "Shape" with owner element names ["radius", "color"] and count 2 gives
            // "Shape.radius" and "Shape.color"; a count larger than the owner's elementNames
            // length throws ArrayIndexOutOfBoundsException.
            elementHandlers[i] = DescriptorFactory.createDescriptor(name + "." + this_errorHandler.elementNames[i], ContextKind.CONTEXTUAL, new SerialDescriptor[0]);
        }
        return elementHandlers;
    }
}
