/*
 * Adapts a coroutine job to an Rx Cancellable, so cancelling on the Rx side cancels the job. Both
 * switch branches do the same thing, so the stored kind has no effect on the outcome.
 */
package app.rssreader2;

import io.reactivex.rxjava3.functions.Cancellable;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

// rssreader2 : JobCancellable
public final class JobCancellable implements Cancellable {

    public final int kind;
    public final Job job;

    public JobCancellable(Job coroutineJob, int i) {
        this.job = coroutineJob;
        this.kind = i;
    }

    @Override
    public final void cancel() {
        int i = this.kind;
        Job job = this.job;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(job, "$job");
                // A null cause makes the job create its default CancellationException.
                job.cancel((CancellationException) null);
                break;

            default:
                Intrinsics.checkNotNullParameter(job, "$job");
                job.cancel((CancellationException) null);
                break;
        }
    }
}
