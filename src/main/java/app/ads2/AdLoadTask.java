/*
 * Wraps a holder's request in a queued task: run builds an AdRequestTask, binds it to the
 * request's queue, appends it to pending, and starts processing only if the queue is idle.
 */
package app.ads2;

public final class AdLoadTask implements Runnable {

    // Instance Data
    public final AdRequestHolder owner;

    public AdLoadTask(AdRequestHolder requestHolder) {
        owner = requestHolder;
    }

    @Override
    public void run() {
        AdRequest adRequest = owner.request;
        PendingRequest adRequestTask = new AdRequestTask(adRequest);
        RequestQueue requestQueue = adRequest.queue;
        adRequestTask.queue = requestQueue;
        requestQueue.pending.add(adRequestTask);

        // When a task is already current, the new one is only appended here.
        if (requestQueue.current == null) {
            requestQueue.process();
        }
    }
}
