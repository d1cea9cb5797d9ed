/*
 * Base ViewModel whose subscriptions, registered through attach, are disposed when the ViewModel
 * is cleared.
 */
package com.bramenix.core

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun Disposable.attach() {
        disposables.add(this)
    }
}
