package app.rssreader2;

import app.coroutines.CoroutineJob;
import app.coroutines.LaunchedJob;

import cancellation.Cancellable;

import support.Intrinsics;

// rssreader2 : JobCancellable
public final class JobCancellable implements Cancellable {

    public final int kind;
    public final CoroutineJob job;

    public JobCancellable(LaunchedJob coroutineJob, int i) {
        this.job = coroutineJob;
        this.kind = i;
    }

    @Override
    public final void cancel() {
        int i = this.kind;
        CoroutineJob job = this.job;
        // Both kinds behave the same way: they cancel the job with a null cause.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(job, "$job");
                job.cancel(null);
                break;

            default:
                Intrinsics.checkNotNullParameter(job, "$job");
                job.cancel(null);
                break;
        }
    }
}
