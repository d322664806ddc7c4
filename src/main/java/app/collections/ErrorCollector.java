/*
 * Gathers errors from concurrent callers into one Throwable held atomically, merging each new
 * error with the stored one through CompositeException. takeException swaps in the TERMINATED
 * marker, after which addException returns false and later takes return that marker.
 */
package app.collections;

import java.util.concurrent.atomic.AtomicReference;

import exceptions.CompositeException;

public final class ErrorCollector extends AtomicReference<Throwable> {
    public final boolean addException(Throwable error) {
        ExceptionHelper.Termination terminated = ExceptionHelper.TERMINATED;
        while (true) {
            Throwable current = get();
            ExceptionHelper.Termination terminated2 = ExceptionHelper.TERMINATED;
            if (current == terminated2) {
                return false;
            }
            Throwable combined;
            if (current == null) {
                combined = error;
            } else {
                combined = new CompositeException(current, error);
            }
            // The compare-and-set is retried only while the stored value is unchanged; if another
            // thread replaced it, the outer loop rebuilds the combined error from the new value.
            do {
                if (compareAndSet(current, combined)) {
                    return true;
                }
            } while (get() == current);
        }
    }

    public final Throwable takeException() {
        ExceptionHelper.Termination terminated = ExceptionHelper.TERMINATED;
        Throwable current = get();
        ExceptionHelper.Termination terminated2 = ExceptionHelper.TERMINATED;
        if (current != terminated2) {
            // Returns whatever was collected, null if nothing, and ends collection in the same
            // atomic step.
            return getAndSet(terminated2);
        }
        return current;
    }
}
