/*
 * Shared zero-argument function that returns a new Intent with the standard VIEW action on each
 * call, with no data or target set.
 */
package app.ads2;

import android.content.Intent;

public final class ViewIntentFactory extends wk.m_2 implements vk.a_2 {
    public static final ViewIntentFactory INSTANCE = new ViewIntentFactory(0);

    public ViewIntentFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new Intent("android.intent.action.VIEW");
    }
}
