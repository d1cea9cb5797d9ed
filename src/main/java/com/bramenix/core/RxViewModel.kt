/*
 * Base view model for a one-way flow: events pushed into a relay are mapped by the subclass's
 * eventToResults into LCE results. Those shared results feed a state stream, folded from
 * seedInitialState with updateStateWithResult, and an optional effect stream. The state stream
 * replays its latest value and is connected lazily, when viewState is read or an input is
 * processed.
 */
package com.bramenix.core

import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observables.ConnectableObservable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Supplier

import timber.log.Timber

abstract class RxViewModel<EVENT : Any, RESULT : Any, STATE : Any, EFFECT : Any> : BaseViewModel(), EventConsumer<EVENT> {

    @Volatile
    private var disposable: Disposable? = null

    private val eventEmitter: Relay<EVENT> = PublishRelay.create()

    /**
     * publish lets eventToResults split events into several branches over one relay subscription;
     * share makes state and effects run on one upstream chain.
     */
    private val results: Observable<LCE<RESULT>> =
            eventEmitter.doOnNext { Timber.v("----- event $it") }
                    .publish { it.eventToResults() }
                    .doOnNext { Timber.v("----- result $it") }
                    .share()

    /**
     * Holds the latest state for late subscribers, but emits nothing until connect() is called.
     */
    private val _viewState: ConnectableObservable<STATE> =
            results.resultsToState()
                    .doOnNext { Timber.v("----- view-state $it") }
                    .replay(1)

    /**
     * Not replayed, so only current subscribers see an effect.
     */
    val viewEffects: Observable<EFFECT> =
            results.resultsToEffects()
                    .doOnNext { Timber.v("----- view-effect $it") }

    val viewState: Observable<STATE>
        get() {
            val d = disposable
            if (d == null || d.isDisposed) {
                disposable = _viewState.connect()
            }
            return _viewState
        }

    private fun Observable<LCE<RESULT>>.resultsToState(): Observable<STATE> {
        // scanWith computes the seed per subscription and emits it first; distinctUntilChanged
        // drops states equal to the previous one.
        return this
                .scanWith(Supplier { seedInitialState() }, BiFunction { state, result -> updateStateWithResult(state, result) })
                .distinctUntilChanged()
    }

    override fun processInputs(input: EVENT) {
        // Connecting before accepting matters because a PublishRelay drops events that arrive
        // while it has no subscriber.
        disposable.apply {
            if (this == null || isDisposed) {
                disposable = _viewState.connect()
            }
        }
        eventEmitter.accept(input)
    }

    override fun accept(t: EVENT) {
        processInputs(t)
    }

    /**
     * Default emits no effects.
     */
    protected open fun Observable<LCE<RESULT>>.resultsToEffects(): Observable<EFFECT> = Observable.empty()

    protected inline fun <reified T : EVENT> Observable<EVENT>.ofType(): Observable<T> =
            ofType(T::class.java)

    /**
     * Will repeat the event mapping again if there's a failure
     */
    protected fun Observable<EVENT>.mapEventToResult(mapper: (EVENT) -> RESULT?): Observable<LCE<RESULT>> =
            map { mapper(it) ?: throw IgnoreEventException() }
                    .map<LCE<RESULT>> { LCE.Content(it) }
                    .onErrorResumeNext { _: Throwable -> mapEventToResult(mapper) }

    /**
     * After an IgnoreEventException it resubscribes to the same stream, so the failing event is
     * skipped; any other error passes through.
     */
    protected fun Observable<EVENT>.ignoreEvent(): Observable<EVENT> =
            onErrorResumeNext { t ->
                if (t is IgnoreEventException) this
                else Observable.error(t)
            }

    protected abstract fun Observable<EVENT>.eventToResults(): Observable<LCE<RESULT>>

    protected abstract fun seedInitialState(): STATE

    protected abstract fun updateStateWithResult(currentState: STATE, lce: LCE<out RESULT>): STATE

    class IgnoreEventException : RuntimeException()
}
