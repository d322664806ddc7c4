package rx.plugins;

import java.util.concurrent.Callable;

public final class RxPlugins {

	/**
	 * Calls the given {@code Callable} and returns the {@code Scheduler} it produces.
	 * @param f the callable to call
	 * @return the {@code Scheduler} returned by the callable
	 */
	public static dj.l_2 createScheduler(Callable<dj.l_2> f) {
		// Any Throwable from the callable or from the null check ends in the throw below, checked
		// exceptions included.
		try {
			Object result = f.call();
			kj.b_2.b(result, "Scheduler Callable result can't be null");
			return (dj.l_2) result;
		} catch (Throwable t) {
			throw xj.d_2.a(t);
		}
	}

	/**
	 * A null error is replaced by a NullPointerException. Errors not listed in isBug are wrapped,
	 * keeping the original as the cause. The consumer gets the error first. If there is none, or
	 * it throws, the error goes to the current thread's uncaught exception handler.
	 */
	public static void onError(Throwable error) {
		// The handler is read once, so a concurrent change to errorConsumer cannot swap it partway
		// through this call.
		ij.d_2<? super Throwable> handler = errorConsumer;
		if (error == null) {
			error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
		} else {
			if (!isBug(error)) {
				error = new hj.d_2("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | "
						+ error, error);
			}
		}
		if (handler != null) {
			try {
				handler.accept(error);
				return;
			} catch (Throwable e) {
				// The handler itself failed: report its exception, then the original one below
				e.printStackTrace();
				Thread thread = Thread.currentThread();
				thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
			}
		}
		error.printStackTrace();
		Thread thread = Thread.currentThread();
		thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
	}

	/**
	 * Volatile, so a consumer set on one thread is seen by onError on any other.
	 */
	public static volatile ij.d_2<? super Throwable> errorConsumer;

	// Exceptions that are passed on as they are instead of being wrapped
	private static boolean isBug(Throwable error) {
		return error instanceof hj.c_2
				|| error instanceof hj.b_2
				|| error instanceof IllegalStateException
				|| error instanceof NullPointerException
				|| error instanceof IllegalArgumentException
				|| error instanceof hj.a_2;
	}
}
