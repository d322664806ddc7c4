/*
 * Exposes the completion methods of the trusted future base, so callers can complete it directly
 * or tie it to another future with setFuture.
 */
package app.util.futures;

/** A {@code ListenableFuture} whose result is set by calling {@link #set(Object)}. */
public final class SettableFuture<V> extends AbstractFuture.TrustedFuture<V> {
  public static <V> SettableFuture<V> create() {
    return new SettableFuture<>();
  }

  @Override
  public final boolean set(V value) {
    return super.set(value);
  }

  @Override
  public final boolean setException(Throwable throwable) {
    return super.setException(throwable);
  }

  /**
   * Returns true only when this call won the race to set this future's value. A null future throws
   * NullPointerException before any state changes.
   */
  public final boolean setFuture(ListenableFuture<? extends V> future) {
    future.getClass(); // not nullable
    Object localValue = value;
    if (localValue == null) {
      if (future.isDone()) {
        Object futureValue = AbstractFuture.getFutureValue(future);
        // An input that is already done has its value copied in one compare-and-set, followed by
        // complete.
        if (!AbstractFuture.ATOMIC_HELPER.casValue(this, null, futureValue)) {
          return false;
        }
        AbstractFuture.complete(this, false);
        return true;
      }
      AbstractFuture.SetFuture<V> setFuture = new AbstractFuture.SetFuture<>(this, future);
      if (AbstractFuture.ATOMIC_HELPER.casValue(this, null, setFuture)) {
        try {
          future.addListener(setFuture, DirectExecutor.INSTANCE);
        } catch (Throwable t) {
          AbstractFuture.Failure failure;
          try {
            failure = new AbstractFuture.Failure(t);
          } catch (Exception | Error ex) {
            failure = AbstractFuture.Failure.FALLBACK_INSTANCE;
          }
          // If addListener throws, the placeholder is replaced with a Failure, or with the shared
          // fallback when building the Failure itself fails. The method still returns true.
          AbstractFuture.ATOMIC_HELPER.casValue(this, setFuture, failure);
        }
        return true;
      }
      // After a lost race the value is read again, so a cancellation that won it still reaches the
      // check below.
      localValue = value;
    }
    // A cancelled future passes the cancellation on to the future it was given.
    if (localValue instanceof AbstractFuture.Cancellation) {
      future.cancel(((AbstractFuture.Cancellation) localValue).wasInterrupted);
    }
    return false;
  }
}
