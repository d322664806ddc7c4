package app.actions;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs onComplete on every call; mode 0 returns Unit, and any other mode returns a new empty
 * Disposable after the callback has run.
 */
public final class CallbackAction implements Function0 {

    public final int mode;
    public final Function0 onComplete;

    public CallbackAction(int mode, Function0 onComplete) {
        this.mode = mode;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        int index = this.mode;
        Function0 onSuccess = this.onComplete;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(onSuccess,"$onSuccess");
                onSuccess.invoke();
                return Unit.INSTANCE;

            default:
                Intrinsics.checkNotNullParameter(onSuccess,"$onPurchased");
                onSuccess.invoke();
                return Disposable.empty();
        }
    }
}
