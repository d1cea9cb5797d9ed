/*
 * RxJava 3 helpers that add a disposable to a container fluently, filter an observable by reified
 * type, and adapt a consumer through a mapping function.
 */
package com.bramenix.core.utility

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer
import io.reactivex.rxjava3.functions.Consumer

fun Disposable.attach(container: DisposableContainer): Disposable {
    container.add(this)
    return this
}

inline fun <reified T> Observable<*>.ofType(): Observable<T> {
    return ofType(T::class.java)
}

/**
 * Each item goes through block first, and an exception from block propagates out of accept.
 */
fun <T, R> Consumer<R>.mapToConsumer(block: (T) -> R): Consumer<T> {
    return Consumer {
        this.accept(block(it))
    }
}
