/*
 * Runs a stored reward callback and then destroys a RewardedAdController, returning Unit. The mode
 * is recorded, but every value takes the same branch.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Zero-argument action chosen by mode. source and target are cast per mode.
 */
public final class RewardedAction implements Function0 {

    public final int mode;
    public final Object source;
    public final Object target;

    public RewardedAction(int mode, Object source, Object target) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int index = this.mode;
        // descriptor holds the controller from target, and serialDescriptor holds the callback
        // from source.
        Object descriptor = this.target;
        Object serialDescriptor = this.source;
        switch (index) {
            default:
                // Mode 0; every mode lands here.
                Function0 function0 = (Function0) serialDescriptor;
                RewardedAdController rewardedAdController = (RewardedAdController) descriptor;
                // Only the callback is null-checked here, not the controller.
                Intrinsics.checkNotNullParameter(function0, "$onRewarded");
                function0.invoke();
                // Destroyed after the callback, so the controller is still live while the callback
                // runs.
                rewardedAdController.destroy();
                return Unit.INSTANCE;
        }
    }
}
