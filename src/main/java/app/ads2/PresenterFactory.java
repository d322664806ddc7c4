/*
 * Four-argument function that builds an na.q_2 from a component factory's cache directory, a new
 * ViewPresenter and the given p8.b_2 value.
 */
package app.ads2;

import vk.Function4;
import wk.Intrinsics;
import wk.Lambda;

public final class PresenterFactory extends Lambda implements Function4 {
    public static final PresenterFactory instance = new PresenterFactory(4);

    @Override // vk.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Arguments are cast in the order ComponentFactory, ViewControllerProvider, p8.b_2,
        // ViewPresenter.Callback. Any type mismatch throws ClassCastException.
        ComponentFactory fc = (ComponentFactory) obj;
        ViewControllerProvider vcp = (ViewControllerProvider) obj2;
        p8.b_2 dp = (p8.b_2) obj3;
        ViewPresenter.Callback c = (ViewPresenter.Callback) obj4;
        Intrinsics.e(fc, "fc");
        Intrinsics.e(vcp, "vcp");
        Intrinsics.e(dp, "dp");
        Intrinsics.e(c, "c");
        // Each call makes a new ViewPresenter, given the provider's maxBytes and the callback.
        ViewPresenter viewPresenter = new ViewPresenter(vcp.maxBytes, c);
        return new na.q_2(fc.getCacheDir(), viewPresenter, dp);
    }

    public PresenterFactory(int arity) {
        super(arity);
    }
}
