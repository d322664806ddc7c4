/*
 * Handles completion of a review-info request. On success it notifies the ReviewLauncher, passes
 * the received ReviewInfo to manager.a to start the review flow, and attaches success and failure
 * listeners to that flow, both built around the optional callback. On failure it invokes the
 * callback directly, if one was given.
 */
package ag;

import app.callbacks.MultiActionCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import app.callbacks2.BillingLambda;
import app.callbacks2.SwitchingListener;

import app.rssreader.ui.BaseActivity;

import wk.k_2;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final ReviewLauncher activity;
    public final zb.b_2 manager;
    public final BaseActivity context;
    public final vk.a_2 callback;

    public ReviewCompleteListener(ReviewLauncher activity, zb.b_2 manager, BaseActivity context, vk.a_2 callback) {
        this.activity = activity;
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        BaseActivity baseActivity = this.context;
        vk.a_2 function0 = this.callback;

        k_2.e(this.activity, "$this_startNew");
        k_2.e(this.manager, "$manager");
        k_2.e(baseActivity, "$activity");
        k_2.e(task, "request");

        if (task.isSuccessful()) {
            activity.onReviewInfoReceived();
            // The Task result is cast to ReviewInfo, which is only read after isSuccessful has
            // confirmed there is a result.
            Task reviewFlow = manager.a(baseActivity, (ReviewInfo) task.getResult());
            BillingLambda billingLambda = new BillingLambda(function0, 5);
            reviewFlow.addOnSuccessListener(new SwitchingListener(4, billingLambda)).addOnFailureListener(new MultiActionCallback(12, baseActivity, function0));
        } else if (function0 != null) {
            function0.invoke();
        }
    }
}
