package app.ads2;

import android.content.Context;

import vk.Function0;
import wk.Lambda;

public final class ContextWrapperProvider extends Lambda implements Function0 {

    public final ContextProvider contextProvider;

    /**
     * Creates a new instance of the lambda.
     */
    public ContextWrapperProvider(ContextProvider contextProvider) {
        super(0);
        this.contextProvider = contextProvider;
    }

    /**
     * @return the value of the lambda
     */
    @Override
    public final Object invoke() {
        // Fetches the context on every call and wraps it, so each invocation returns a new
        // AppContextWrapper.
        Context context = contextProvider.getContext();
        AppContextWrapper contextWrapper = new AppContextWrapper(context);
        return contextWrapper;
    }
}
