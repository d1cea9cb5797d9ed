/*
 * Pushes timeline entries through a hot subject and hands them to subscribers on the Android main
 * thread. addTimelineEntry wraps each entry in the Entry state and emits it on
 * pendingTimelineEntrySubject. subscribeTimelineEntryUpdates returns that stream, subscribed on
 * the io scheduler and delivered on the main thread, and runs updateEntry on each item.
 */
package com.bramenix.expert.demo

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class FeedViewModel : ViewModel() {
    /**
     * A PublishSubject replays nothing, so entries added before a subscriber attaches never reach
     * that subscriber.
     */
    val pendingTimelineEntrySubject: PublishSubject<PostNewTimelineEntryState> = PublishSubject.create()

    fun addTimelineEntry(entry: TimelineEntry) {
        pendingTimelineEntrySubject.onNext(PostNewTimelineEntryState.Entry(entry))
    }

    fun subscribeTimelineEntryUpdates(): Observable<PostNewTimelineEntryState> {
        return pendingTimelineEntrySubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { pendingEntry ->
                updateEntry(pendingEntry)
            }
    }

    fun updateEntry(entry: PostNewTimelineEntryState): Observable<PostNewTimelineEntryState> {
        if (entry is PostNewTimelineEntryState.Entry) {
            entry.copy(entry.pendingEntry)
        }
        return Observable.just(entry)
    }

    sealed class PostNewTimelineEntryState {
        data class  Entry(val pendingEntry: TimelineEntry): PostNewTimelineEntryState()
        class Error(val throwable: Throwable): PostNewTimelineEntryState()
        data class Loading(val showProgressBar: Boolean = false): PostNewTimelineEntryState()
    }
}
