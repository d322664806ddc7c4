/*
 * Receives items of type T, its Subscription, and a completion or error signal.
 */
package an;

public interface Subscriber<T> {

    void onNext(T data);

    void onSubscribe(Subscription request);

    void onComplete();

    void onError(Throwable ex);
}
