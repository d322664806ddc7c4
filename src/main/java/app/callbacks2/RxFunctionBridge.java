/*
 * Adapts one wrapped function to three callback interfaces. Kind only changes the cast that
 * apply_2 applies to the result, while accept and a behave the same for every kind.
 */
package app.callbacks2;

import app.dialogs.PlayerDialogFragment;
import interop.helpers.CallHelpers;

import com.vanniktech.feature.billing.Billing;

public final class RxFunctionBridge implements ij.d_2, ij.e_2, ij.f_2 {
    public final int kind;
    public final vk.l_2 function;

    public RxFunctionBridge(int kind, vk.l_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply_2(Object obj) {
        int kind = this.kind;
        vk.l_2 function = this.function;
        switch (kind) {
            case 2:
                // Kind 2 expects a Billing.Price result and any other kind casts to dj.q_2, so a
                // mismatch throws ClassCastException.
                return (Billing.Price) CallHelpers.invokeChecked(function, "$tmp0", obj, "p0", obj);
            default:
                return (dj.q_2) CallHelpers.invokeChecked(function, "$tmp0", obj, "p0", obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        vk.l_2 function = this.function;
        switch (kind) {
            case 0:
                wk.k_2.e(function, "$tmp0");
                function.invoke(obj);
                return;
            case 1:
                wk.k_2.e(function, "$tmp0");
                function.invoke(obj);
                return;
            default:
                int noId = PlayerDialogFragment.NO_ID;
                wk.k_2.e(function, "$tmp0");
                function.invoke(obj);
                return;
        }
    }

    @Override
    public final boolean a(Object obj) {
        // The result is unboxed to boolean, so a null result throws NullPointerException.
        return (Boolean) CallHelpers.invokeChecked(function, "$tmp0", obj, "p0", obj);
    }
}
