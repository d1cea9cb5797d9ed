package com.bramenix.core.turbolinks

import androidx.lifecycle.Lifecycle
import com.evberio.turbolinks.TurbolinksSession
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import com.bramenix.core.api.BramenixTurbolinksCallbacks
import com.bramenix.core.utility.crashlyticsLog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

/**
 * This is a scoped instanced of Turbolinks, accepting lifecycle observables to limit operations
 * to the object lifecycle on which it's used. This is to handle issues which can be caused by
 * starting activities and handling navigation to these activities while the scoped (Fragment) has
 * already been destroyed in the background.
 */
class ScopedTurbolinks(
    stateObservable: Observable<Lifecycle.State>,
    private val turbolinksSession: TurbolinksSession,
) {
    private val locationRelay: Relay<ScopedTurbolinks.Location> =
        PublishRelay.create()

    init {
        // Subscribed for the lifetime of this object; disposal depends on the DESTROYED state
        // ending the stream.
        locationStream(stateObservable).subscribe()
    }

    fun visit(location: String): ScopedTurbolinks {
        locationRelay.accept(Location(location = location))
        return this
    }

    fun visitAdvance(location: String): ScopedTurbolinks {
        return visitWithAction(location, BramenixTurbolinksCallbacks.Action.Advance())
    }

    fun visitRestore(location: String): ScopedTurbolinks {
        return visitWithAction(location, BramenixTurbolinksCallbacks.Action.Restore())
    }

    fun visitReplace(location: String): ScopedTurbolinks {
        return visitWithAction(location, BramenixTurbolinksCallbacks.Action.Replace())
    }

    fun visitWithAction(location: String, action: BramenixTurbolinksCallbacks.Action): ScopedTurbolinks {
        locationRelay.accept(Location(location, action.turbolinksAction))
        return this
    }

    fun getCurrentTitle(): String? {
        return turbolinksSession.webView.title
    }

    fun onMenuToggle(overrideValue: Boolean?) {
        if (overrideValue == true) {
            turbolinksSession.runJavascriptRaw("Bramenix.MobileApp.showMobileNav();")
        } else if (overrideValue == false) {
            turbolinksSession.runJavascriptRaw("Bramenix.MobileApp.hideMobileNav();")
        } else if (overrideValue == null) {
            turbolinksSession.runJavascriptRaw("Bramenix.MobileApp.toggleMobileNav();")
        }
    }

    private fun locationStream(stateObservable: Observable<Lifecycle.State>): Observable<Unit> {
        // Shared so the combine and the takeUntil observe one upstream subscription; the latest
        // state is replayed, since takeUntil subscribes first and would take it alone.
        val shared = stateObservable.distinctUntilChanged().replay(1).refCount()
        // Each location is paired with the latest state, so a visit made while paused is replayed
        // once the state returns to RESUMED. Because only the most recent location is kept,
        // earlier pending visits are lost.
        return Observable.combineLatest(shared, locationRelay, BiFunction(::Pair))
            .distinctUntilChanged()
            .filter { it.component1().isAtLeast(Lifecycle.State.RESUMED) }
            .takeUntil(shared.filter { it == Lifecycle.State.DESTROYED })
            .doOnNext { doVisitAction(turbolinksSession, it.component2()) }
            .map { }
    }

    private fun doVisitAction(session: TurbolinksSession, location: Location) {
        if (location.action != null) {
            crashlyticsLog("Breadcrumb: VisitAction: ${location.location}, ${location.action}")
            session.visitLocationWithAction(location.location, location.action)
        } else {
            crashlyticsLog("Breadcrumb: Visit: ${location.location}")
            session.visit(location.location)
        }
    }

    /**
     * A data class gives value equality, which the distinctUntilChanged above relies on.
     */
    private data class Location(
        val location: String,
        val action: String? = null,
    )
}
