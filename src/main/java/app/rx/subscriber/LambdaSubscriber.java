/*
 * Flowable subscriber that hands items to a ConsumerSource and errors to a CallbackAdapter,
 * requesting an unbounded amount on subscribe. The object is itself an AtomicReference to the
 * upstream Subscription; once it holds SubscriptionHelper.CANCELLED it counts as terminated, so
 * later items are dropped and later errors go to RxPlugins.onError.
 */
package app.rx.subscriber;

import an.Subscription;

import app.rssreader.UtilsKt;

import ads.ConsumerSource;

import flowable.FlowableSubscriber;

import functions.Consumer2;

import java.util.concurrent.atomic.AtomicReference;

import app.actions.CallbackAdapter;

import subscriptions.SubscriptionHelper;

import disposables.Disposable;

import functions.Action;

import internalfunctions.Functions;

import rx.plugins.RxPlugins;

import exceptions.CompositeException;

public final class LambdaSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>, Subscription, Disposable {
    public final Action onComplete;
    public final Consumer2<? super Throwable> onError;
    public final Consumer2<? super T> onNext;
    public final Consumer2<? super Subscription> onSubscribe;

    public LambdaSubscriber(ConsumerSource consumerSource, CallbackAdapter callbackAdapter) {
        Functions.EmptyAction emptyAction = Functions.EMPTY_ACTION;
        this.onNext = consumerSource;
        this.onError = callbackAdapter;
        // Completion is a no-op here; on subscription everything is requested.
        this.onComplete = emptyAction;
        this.onSubscribe = subscription -> subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T value) {
        if (isCancelled()) {
            return;
        }
        try {
            this.onNext.accept(value);
        } catch (Throwable th) {
            UtilsKt.rethrowFatal(th);
            ((Subscription) get()).cancel();
            onError(th);
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.replace(this, subscription)) {
            try {
                // Runs only when replace returned true; passing this instead of the raw
                // subscription sends the unbounded request through request() below.
                this.onSubscribe.accept(this);
            } catch (Throwable th) {
                UtilsKt.rethrowFatal(th);
                subscription.cancel();
                onError(th);
            }
        }
    }

    @Override
    public void cancel() {
        SubscriptionHelper.dispose(this);
    }

    @Override
    public void dispose() {
        SubscriptionHelper.dispose(this);
    }

    public boolean isCancelled() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onComplete() {
        Object current = get();
        SubscriptionHelper subscriptionHelper = SubscriptionHelper.CANCELLED;
        if (current != subscriptionHelper) {
            // CANCELLED is stored before the callback runs, so a later onError or onNext sees the
            // terminated state.
            lazySet(subscriptionHelper);
            try {
                this.onComplete.run();
            } catch (Throwable th) {
                UtilsKt.rethrowFatal(th);
                RxPlugins.onError(th);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        Object current = get();
        SubscriptionHelper subscriptionHelper = SubscriptionHelper.CANCELLED;
        if (current != subscriptionHelper) {
            lazySet(subscriptionHelper);
            try {
                this.onError.accept(th);
            } catch (Throwable callbackError) {
                UtilsKt.rethrowFatal(callbackError);
                // The original error and the one thrown by the error callback are reported
                // together.
                RxPlugins.onError(new CompositeException(th, callbackError));
            }
        } else {
            // Already terminated, so the error skips the callback and goes to the global hook.
            RxPlugins.onError(th);
        }
    }

    @Override
    public void request(long j) {
        ((Subscription) get()).request(j);
    }
}
