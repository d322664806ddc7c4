/*
 * A subject for completion-only observers that remembers its single terminal event and sends it to
 * current and later observers. Observers are held as Inner entries in a copy-on-write array
 * updated by compare-and-set. The done flag lets only the first onComplete or onError through, and
 * that call then swaps in the TERMINATED array. onError writes error before the swap, so an
 * observer arriving afterwards reads the matching throwable, or null after completion.
 */
package subjects;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TerminalSubject extends dj.a_2 implements dj.b_2 {
    public static final Inner[] EMPTY_SUBSCRIBERS = new Inner[0];
    /**
     * This array is empty like EMPTY_SUBSCRIBERS but is a separate instance, and the code compares
     * identity to tell terminated from merely empty.
     */
    public static final Inner[] TERMINATED;
    /**
     * Written only by the winning onError, before TERMINATED is published, and it stays null after
     * completion.
     */
    public Throwable error;
    public final AtomicBoolean done = new AtomicBoolean();
    public final AtomicReference<Inner[]> subscribers = new AtomicReference<>(EMPTY_SUBSCRIBERS);

    /**
     * The AtomicReference holds the parent until disposal, and clearing it with getAndSet(null)
     * makes e() remove the entry at most once.
     */
    public static final class Inner extends AtomicReference<TerminalSubject> implements gj.c_2 {
        public final dj.b_2 observer;

        public Inner(dj.b_2 completableObserver, TerminalSubject terminalSubject) {
            this.observer = completableObserver;
            lazySet(terminalSubject);
        }

        @Override
        public final void e() {
            // Later calls receive null and do nothing.
            TerminalSubject andSet = getAndSet(null);
            if (andSet != null) {
                andSet.removeSubscriber(this);
            }
        }

        public final boolean isRemoved() {
            return get() == null;
        }
    }

    static {
        Inner[] innerArr = new Inner[0];
        TERMINATED = innerArr;
    }

    /**
     * Copy-on-write removal by identity that retries while other threads change the array, and it
     * leaves absent entries and empty or terminated arrays as they are.
     */
    public final void removeSubscriber(Inner inner) {
        while (true) {
            AtomicReference<Inner[]> atomicReference = this.subscribers;
            Inner[] current = atomicReference.get();
            int length = current.length;
            if (length == 0) {
                return;
            }
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (current[i] == inner) {
                    break;
                } else {
                    i++;
                }
            }
            if (i < 0) {
                return;
            }
            Inner[] next = EMPTY_SUBSCRIBERS;
            if (length != 1) {
                next = new Inner[length - 1];
                System.arraycopy(current, 0, next, 0, i);
                System.arraycopy(current, i + 1, next, i, (length - i) - 1);
            }
            do {
                if (atomicReference.compareAndSet(current, next)) {
                    return;
                }
            } while (atomicReference.get() == current);
        }
    }

    @Override
    public final void a(gj.c_2 disposable) {
        // Upstream disposables are disposed once the subject has terminated and are otherwise
        // ignored.
        if (this.subscribers.get() == TERMINATED) {
            disposable.e();
        }
    }

    @Override
    public final void c(dj.b_2 completableObserver) {
        Inner inner = new Inner(completableObserver, this);
        // The observer receives the Inner before it is added, so it can dispose it at once.
        completableObserver.a(inner);
        while (true) {
            AtomicReference<Inner[]> atomicReference = this.subscribers;
            Inner[] current = atomicReference.get();
            if (current != TERMINATED) {
                int length = current.length;
                Inner[] next = new Inner[length + 1];
                System.arraycopy(current, 0, next, 0, length);
                next[length] = inner;
                do {
                    if (atomicReference.compareAndSet(current, next)) {
                        // A dispose during a() ran before the add and found nothing to remove, so
                        // the entry is removed here.
                        if (inner.isRemoved()) {
                            removeSubscriber(inner);
                            return;
                        }
                        return;
                    }
                } while (atomicReference.get() == current);
            } else {
                Throwable throwable = this.error;
                // For a late observer, a stored error leads to onError and otherwise to
                // onComplete.
                if (throwable != null) {
                    completableObserver.onError(throwable);
                    return;
                } else {
                    completableObserver.onComplete();
                    return;
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        AtomicBoolean atomicBoolean = this.done;
        // The first terminal call delivers to every observer present at the swap, and repeated
        // onComplete calls are ignored.
        if (atomicBoolean.compareAndSet(false, true)) {
            for (Inner inner : this.subscribers.getAndSet(TERMINATED)) {
                inner.observer.onComplete();
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (throwable == null) {
            throw new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        AtomicBoolean atomicBoolean = this.done;
        if (atomicBoolean.compareAndSet(false, true)) {
            this.error = throwable;
            for (Inner inner : this.subscribers.getAndSet(TERMINATED)) {
                inner.observer.onError(throwable);
            }
            return;
        }
        // Reached by a second terminal event, whose throwable goes to zj.a_2.b instead of to any
        // observer.
        zj.a_2.b(throwable);
    }
}
