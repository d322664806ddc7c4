/*
 * Defers delivery of an integer code plus a payload to a receiver. run() either packs an
 * IntentSender failure into an intent with the contract's INTENT_SENDER_REQUEST action and passes
 * it to the receiver, or forwards the code and payload unchanged to a handler nested in the
 * receiver.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;

// Delivers a result code and payload to the receiver in c, selected by a.
public final class n_2 implements Runnable {
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;

    /**
     * The payload is typed Serializable, which accepts the SendIntentException that selector 0
     * expects, because every Throwable is Serializable.
     */
    public n_2(Object receiver, int code, Serializable extra, int opcode) {
        this.a = opcode;
        this.c = receiver;
        this.b = code;
        this.d = extra;
    }

    @Override
    public final void run() {
        int opcode = this.a;
        Object extra = this.d;
        int code = this.b;
        Object receiver = this.c;
        switch (opcode) {
            case 0:
                {
                    e.d_2 registry = (ComponentActivity.f) receiver;
                    IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) extra;
                    wk.k_2.e(registry, "this$0");
                    wk.k_2.e(sendIntentException, "$e");
                    // The exception travels inside the intent under the send-intent-exception
                    // extra, and the receiver gets the request code, a 0 and that intent.
                    Intent intent = new Intent();
                    intent.setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                    Intent intent1 = intent.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                    registry.a(code, 0, intent1);
                    return;
                }
            // Every selector other than 0 lands here, so c must then be of type
            // androidx.profileinstaller.b_2.
            default:
                ((androidx.profileinstaller.b_2) receiver).b.b(code, extra);
                return;
        }
    }
}
