package app.coroutines

/**
 * T is bound to the implementing type, so a copy keeps that type; null is allowed.
 */
public interface CopyableThrowable<T> where T : Throwable, T : CopyableThrowable<T> {
    /**
     * Creates a copy of the throwable.
     */
    public fun createCopy(): T?
}
