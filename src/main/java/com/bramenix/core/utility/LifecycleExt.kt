package com.bramenix.core.utility

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.rxjava3.core.Observable

/**
 * Emits the state each lifecycle event moves to; the observer is removed on dispose.
 */
fun Lifecycle.stateStream(): Observable<Lifecycle.State> =
    Observable.create { emitter ->
        val observer = LifecycleEventObserver { _, event -> emitter.onNext(event.targetState) }
        // When added, the observer receives catch-up events up to the current state, so a
        // subscriber first sees the states reached so far.
        addObserver(observer)
        // Disposing removes the observer, so the lifecycle keeps no reference to the emitter
        // afterwards.
        emitter.setCancellable { removeObserver(observer) }
    }
