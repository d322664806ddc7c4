/*
 * Subscriptions sit in a copy-on-write array that is swapped by compare-and-set. A terminal event
 * swaps in the terminated marker array, so later subscribers receive only the terminal signal.
 * Each write of value increments sequence under the write lock, and subscribe snapshots both under
 * the read lock. A subscription skips a live item whose sequence equals its snapshot, queues items
 * that arrive while its initial replay runs, and drains them afterwards in order.
 */
package subjects;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Subject that keeps the latest value and hands it to every new subscriber. */
public final class LatestValueSubject<T> extends af.a_2 {
    public static final PublishSubscription[] EMPTY_SUBSCRIBERS;
    public static final Object[] EMPTY_ARRAY = null;
    /**
     * This array is empty like EMPTY_SUBSCRIBERS but is a separate instance, and the code compares
     * identity to tell terminated from merely empty.
     */
    public static final PublishSubscription[] TERMINATED_SUBSCRIBERS = new PublishSubscription[0];
    /**
     * Holds null while active, the marker xj.d_2.a after completion, or the throwable after
     * onError, and the first compareAndSet from null wins.
     */
    public final AtomicReference<Throwable> error = new AtomicReference<>();
    public final AtomicReference<PublishSubscription<T>[]> subscribers;
    /**
     * Incremented under writeLock for each stored item or terminal notification, and subscriptions
     * compare it with their snapshot index to skip duplicates.
     */
    public long sequence;
    public final Lock readLock;
    public final Lock writeLock;
    /**
     * Holds the latest item or terminal notification and stays null until the first one arrives.
     */
    public final AtomicReference<Object> value;

    public static final class PublishSubscription<T extends Object> implements gj.c_2, ij.f_2 {
        public final dj.k_2<? super T> actual;
        /**
         * Set once live delivery has claimed this subscription, so the initial replay in j is
         * skipped if it has not yet started.
         */
        public boolean emitting;
        /**
         * Once true, emitNext delivers without locking, and it is set after the first live item
         * passes the checks.
         */
        public boolean fastPath;
        public volatile boolean cancelled;
        /**
         * The sequence seen when the initial value was snapshotted, so a live item with the same
         * sequence is the one already replayed.
         */
        public long index;
        /**
         * True while the initial replay runs, so live items arriving then are queued, and drain
         * clears it once the queue is empty.
         */
        public boolean missed;
        public final LatestValueSubject<T> parent;
        /**
         * Buffer of queued items, created lazily by emitNext and taken whole by drain.
         */
        public xj.a_2<Object> queue;

        public PublishSubscription(dj.k_2<? super T> actual, LatestValueSubject<T> parent) {
            this.actual = actual;
            this.parent = parent;
        }

        @Override
        public final void e() {
            // Only the first call removes this subscription from the parent, and later calls see
            // cancelled and do nothing.
            if (!this.cancelled) {
                this.cancelled = true;
                this.parent.removeSubscriber(this);
            }
        }

        /** Delivers one item; returns true once the observer is terminated or cancelled. */
        @Override
        public final boolean a(Object value) {
            if (!this.cancelled) {
                dj.k_2<? super T> observer = this.actual;
                // COMPLETE maps to onComplete, an xj.e_2.b_2 wrapper maps to onError with its
                // stored throwable, and anything else maps to b.
                if (value == xj.e_2.COMPLETE) {
                    observer.onComplete();
                } else if (value instanceof xj.e_2.b_2) {
                    observer.onError(((xj.e_2.b_2) value).a);
                } else {
                    observer.b((T) value);
                    return false;
                }
            }
            return true;
        }

        public final void drain() {
            xj.a_2<Object> buffer;
            drainLoop:
            while (!this.cancelled) {
                synchronized (this) {
                    // The queue is detached under the lock, so emitNext can start a fresh buffer
                    // while this one is replayed outside the lock.
                    buffer = this.queue;
                    if (buffer == null) {
                        // An empty queue ends the replay phase, and from then on emitNext stops
                        // queuing.
                        this.missed = false;
                        return;
                    }
                    this.queue = null;
                }
                // Each chunk holds four items; slot 4 links to the next chunk.
                Object[] firstChunk = buffer.a;
                while (firstChunk != null) {
                    for (int i = 0; i < 4; i++) {
                        Object obj = firstChunk[i];
                        // A null slot ends this chunk's items, and the loop then follows the link,
                        // which is null after the last chunk.
                        if (obj == null) {
                            break;
                        } else if (a(obj)) {
                            continue drainLoop;
                        }
                    }
                    firstChunk = (Object[]) firstChunk[4];
                }
            }
        }

        public final void emitNext(long index, Object value) {
            if (!this.cancelled) {
                // This slow path runs until the first live item is accepted, and it coordinates
                // with the replay in j through the subscription's monitor.
                if (!this.fastPath) {
                    synchronized (this) {
                        if (!this.cancelled) {
                            // Example: if subscribe snapshotted index 5 and replayed that value, a
                            // live call with index 5 is the same item and is dropped, while index
                            // 6 goes on.
                            if (this.index != index) {
                                // While replay is running, the item is queued instead of
                                // delivered, so items stay in order behind the replayed value.
                                if (this.missed) {
                                    xj.a_2<Object> buffer = this.queue;
                                    if (buffer == null) {
                                        buffer = new xj.a_2<>();
                                        this.queue = buffer;
                                    }
                                    buffer.a(value);
                                    return;
                                }
                                // Claims the subscription, so a replay that has not yet taken its
                                // snapshot will skip.
                                this.emitting = true;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    this.fastPath = true;
                }
                a(value);
            }
        }
    }

    static {
        PublishSubscription[] publishSubscriptionArr = new PublishSubscription[0];
        EMPTY_SUBSCRIBERS = publishSubscriptionArr;
    }

    public LatestValueSubject() {
        super(0);
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        // Readers are subscribers snapshotting index and value together, and writers are b,
        // onComplete and onError incrementing sequence and storing value.
        this.readLock = ((ReadWriteLock) reentrantReadWriteLock).readLock();
        this.writeLock = ((ReadWriteLock) reentrantReadWriteLock).writeLock();
        this.subscribers = new AtomicReference<>(EMPTY_SUBSCRIBERS);
        this.value = new AtomicReference<>();
    }

    @Override
    public final void j(dj.k_2<? super T> observer) {
        PublishSubscription<T> publish = new PublishSubscription<>(observer, this);
        // The subscription reaches the observer before it is added, so the observer may cancel it
        // at once, and the check after the add handles that case.
        observer.a(publish);
        while (true) {
            AtomicReference<PublishSubscription<T>[]> atomicReference = this.subscribers;
            PublishSubscription[] current = atomicReference.get();
            if (current != TERMINATED_SUBSCRIBERS) {
                int length = current.length;
                // Copy-on-write: a new array one longer than current, with the new subscription
                // last, leaving the published array untouched.
                PublishSubscription[] next = new PublishSubscription[length + 1];
                System.arraycopy(current, 0, next, 0, length);
                next[length] = publish;
                do {
                    // If another thread changed the array, the inner loop exits and the outer loop
                    // copies again from the new array.
                    if (atomicReference.compareAndSet(current, next)) {
                        // A cancel that ran before the add found nothing to remove, so the
                        // subscription is removed here.
                        if (publish.cancelled) {
                            removeSubscriber(publish);
                            return;
                        }
                        if (publish.cancelled) {
                            return;
                        }
                        Object obj;
                        synchronized (publish) {
                            if (publish.cancelled) {
                                return;
                            }
                            // Live delivery has already started, so replaying the stored value now
                            // would deliver an older item after a newer one.
                            if (publish.emitting) {
                                return;
                            }
                            LatestValueSubject<T> subject = publish.parent;
                            Lock lock = subject.readLock;
                            lock.lock();
                            // index and value are read together under the read lock, so they
                            // belong to the same write.
                            publish.index = subject.sequence;
                            obj = subject.value.get();
                            lock.unlock();
                            // With nothing stored, missed stays false and live items are delivered
                            // directly.
                            publish.missed = obj != null;
                            publish.emitting = true;
                        }
                        // The replayed value is delivered outside the monitor, and if it was a
                        // plain item, drain then delivers whatever queued meanwhile.
                        if (obj != null && !publish.a(obj)) {
                            publish.drain();
                        }
                        return;
                    }
                } while (atomicReference.get() == current);
            } else {
                // When terminated, the completion marker leads to onComplete and any other stored
                // throwable to onError, with no item replayed.
                Throwable throwable = this.error.get();
                if (throwable == xj.d_2.a) {
                    observer.onComplete();
                    return;
                } else {
                    observer.onError(throwable);
                    return;
                }
            }
        }
    }

    /**
     * Removes by identity with copy-on-write and compare-and-set, retrying on contention, and
     * leaves things unchanged for an absent subscription or an empty or terminated array.
     */
    public final void removeSubscriber(PublishSubscription<T> subscription) {
        while (true) {
            AtomicReference<PublishSubscription<T>[]> atomicReference = this.subscribers;
            PublishSubscription<T>[] current = atomicReference.get();
            int length = current.length;
            if (length == 0) {
                return;
            }
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (current[i] == subscription) {
                    break;
                } else {
                    i++;
                }
            }
            if (i < 0) {
                return;
            }
            // Removing the only subscriber installs the shared empty array.
            PublishSubscription<T>[] next = EMPTY_SUBSCRIBERS;
            if (length != 1) {
                // Example: removing B from [A, B, C] finds i = 1, copies A, then copies C into
                // index 1, giving [A, C].
                next = new PublishSubscription[length - 1];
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
        // An upstream disposable that arrives after termination is disposed at once, and otherwise
        // it is ignored.
        if (this.error.get() != null) {
            disposable.e();
        }
    }

    @Override
    public final void onComplete() {
        AtomicReference<Throwable> atomicReference = this.error;
        xj.d_2.a_2 terminated = xj.d_2.a;
        do {
            // Only the first terminal call wins, and if error is already set the loop ends without
            // emitting.
            if (atomicReference.compareAndSet(null, terminated)) {
                xj.e_2 notification = xj.e_2.COMPLETE;
                AtomicReference<PublishSubscription<T>[]> atomicReference2 = this.subscribers;
                PublishSubscription<T>[] subscriptionArr2 = TERMINATED_SUBSCRIBERS;
                PublishSubscription<T>[] andSet = atomicReference2.getAndSet(subscriptionArr2);
                if (andSet != subscriptionArr2) {
                    Lock lock = this.writeLock;
                    lock.lock();
                    this.sequence++;
                    // The notification is stored like an item, with its own sequence, before it is
                    // sent to the swapped-out subscribers.
                    this.value.lazySet(notification);
                    lock.unlock();
                }
                // Subscribers come from the swapped-out array, so each one present at termination
                // receives the notification here.
                for (PublishSubscription<T> publishSubscription : andSet) {
                    publishSubscription.emitNext(this.sequence, notification);
                }
                return;
            }
        } while (atomicReference.get() == null);
    }

    @Override
    public final void b(T t) {
        if (t == null) {
            throw new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (this.error.get() == null) {
            Lock lock = this.writeLock;
            lock.lock();
            // Example: sequence 4 becomes 5 and the item is stored, so a subscriber whose snapshot
            // index is 5 has already replayed it and skips the live call.
            this.sequence++;
            this.value.lazySet(t);
            lock.unlock();
            // Delivers to a snapshot of the array, and a subscriber added after this read receives
            // the item by replay instead.
            for (PublishSubscription<T> publishSubscription : this.subscribers.get()) {
                publishSubscription.emitNext(this.sequence, t);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (t == null) {
            throw new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        AtomicReference<Throwable> atomicReference = this.error;
        do {
            // Same race as in onComplete, with the throwable wrapped in xj.e_2.b_2 for delivery.
            if (atomicReference.compareAndSet(null, t)) {
                xj.e_2.b_2 errorNotification = new xj.e_2.b_2(t);
                AtomicReference<PublishSubscription<T>[]> atomicReference2 = this.subscribers;
                PublishSubscription<T>[] subscriptionArr2 = TERMINATED_SUBSCRIBERS;
                PublishSubscription<T>[] andSet = atomicReference2.getAndSet(subscriptionArr2);
                if (andSet != subscriptionArr2) {
                    Lock lock = this.writeLock;
                    lock.lock();
                    this.sequence++;
                    this.value.lazySet(errorNotification);
                    lock.unlock();
                }
                for (PublishSubscription<T> publishSubscription : andSet) {
                    publishSubscription.emitNext(this.sequence, errorNotification);
                }
                return;
            }
        } while (atomicReference.get() == null);
        // Reached only when another terminal event already won, and the throwable then goes to
        // zj.a_2.b instead of to any observer.
        zj.a_2.b(t);
    }
}
