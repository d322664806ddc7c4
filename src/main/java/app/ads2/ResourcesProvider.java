/*
 * Supplier that wraps the resources of the service locator's context in a new ResourcesWrapper
 * each time it is invoked.
 */
package app.ads2;

import android.content.Context;
import android.content.res.Resources;

import vk.Function0;
import wk.Intrinsics;
import wk.Lambda;

public final class ResourcesProvider extends Lambda implements Function0 {

    public final ServiceLocator contextHolder;

    /**
     * Creates a new instance of the lambda.
     */
    public ResourcesProvider(ServiceLocator serviceLocator) {
        super(0);
        this.contextHolder = serviceLocator;
    }

    @Override
    public final Object invoke() {
        ServiceLocator serviceLocator = this.contextHolder;
        // The context is read at call time; a null context fails at getResources.
        Context context = serviceLocator.context;
        Resources resources = context.getResources();
        Intrinsics.d(resources, "context.resources");

        ResourcesWrapper resourceWrapper = new ResourcesWrapper(resources);
        return resourceWrapper;
    }
}
