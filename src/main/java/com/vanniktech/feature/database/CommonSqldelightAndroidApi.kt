/*
 * Turns SQLDelight queries into RxJava streams that deliver results to a callback on the main
 * scheduler, and wraps each subscription in a DatabaseDisposable so the caller can stop it later.
 * asObservable emits the query when subscribed and again whenever the query reports a change. The
 * mapping operator then runs the query on each emission.
 */
package com.vanniktech.feature.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.rx.asObservable
import com.squareup.sqldelight.runtime.rx.mapToList
import com.squareup.sqldelight.runtime.rx.mapToOneNonNull
import com.vanniktech.rx.subscribeThrowing
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

fun <T : Any> Query<out T>.observeList(
  callback: (List<T>) -> Unit
): DatabaseDisposable = DisposableDatabaseDisposable(
  asObservable()
    .mapToList()
    .observeOn(mainScheduler())
    .subscribeThrowing { callback(it) }
)

/**
 * mapToOneNonNull skips emissions where the query yields no row, so the callback only ever
 * receives a present value.
 */
fun <T : Any> Query<out T>.observeSingle(
  callback: (T) -> Unit
): DatabaseDisposable = DisposableDatabaseDisposable(
  asObservable()
    .mapToOneNonNull()
    .observeOn(mainScheduler())
    .subscribeThrowing { callback(it) }
)

@CheckReturnValue
fun mainScheduler(): Scheduler {
  return try {
    AndroidSchedulers.mainThread()
  } catch (error: ExceptionInInitializerError) {
    // The Android main thread scheduler can't be resolved; fall back to trampoline.
    Schedulers.trampoline()
  } catch (error: NoClassDefFoundError) {
    // Trampoline runs the callback on the thread that emits, which here is the database thread
    // rather than a main thread.
    Schedulers.trampoline()
  }
}
