/*
 * Drives a developer settings screen that shows, resets and overrides the configured base URL. In
 * eventToResults, each Event becomes an Observable of LCE-wrapped Results. updateStateWithResult
 * folds the URL results into State, and resultsToEffects turns the three navigation click results
 * into one-shot Effects. Loading and reset read the base URL from the configuration. Only typed
 * text that fully matches the web-URL pattern is written back as an override.
 */
package com.bramenix.core.developer

import androidx.core.util.PatternsCompat
import com.bramenix.core.LCE
import com.bramenix.core.RxViewModel
import com.bramenix.core.ViewModelModule
import com.bramenix.core.configuration.BramenixConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class DeveloperViewModel @Inject constructor(
    private val configuration: BramenixConfiguration
) : RxViewModel<Event, Result, State, Effect>() {

    override fun seedInitialState() =
        State()

    /**
     * flatMap merges the handler streams without cancelling them, so a slow handler's result (for
     * example a reset on the io scheduler) can arrive after the result of a later event.
     */
    override fun Observable<Event>.eventToResults() =
        flatMap {
            when (it) {
                Event.ScreenLoad ->
                    handleScreenLoad()

                Event.ClickReset ->
                    handleClickReset()

                Event.ClickClose ->
                    Observable.just(LCE.Content(Result.ClickClose))

                Event.ClickNewChatScreen ->
                    Observable.just(LCE.Content(Result.ClickNewChatScreen))

                Event.ClickLaunchWalkthroughScreen ->
                    Observable.just(LCE.Content(Result.ClickLaunchWalkthroughScreen))
                is Event.BaseUrlChanged ->
                    handleBaseUrlChanged(it.newBaseUrl)

            }
        }

    /**
     * An Error LCE for BaseUrlChanged keeps the typed text in state but marks it invalid, so the
     * field still shows what was entered. URLs from ScreenLoad and ClickReset come from
     * configuration and are taken as valid. Every other result leaves state unchanged, and loading
     * is never touched here.
     */
    override fun updateStateWithResult(currentState: State, lce: LCE<Result>) =
        when (val result = lce.packet) {
            is Result.ScreenLoad ->
                currentState.copy(baseUrl = result.baseUrl, baseUrlValid = true)

            is Result.ClickReset ->
                currentState.copy(baseUrl = result.baseUrl, baseUrlValid = true)

            is Result.BaseUrlChanged ->
                if(lce is LCE.Error) {
                    currentState.copy(baseUrl = result.baseUrl, baseUrlValid = false)
                } else {
                    currentState.copy(baseUrl = result.baseUrl, baseUrlValid = true)
                }

            else ->
                currentState
        }

    /**
     * Each inner stream emits at most once and then completes, so switchMap has nothing left to
     * cancel when the next result arrives.
     */
    override fun Observable<LCE<Result>>.resultsToEffects() =
        switchMap {
            when (it.packet) {
                Result.ClickClose ->
                    Observable.just<Effect>(Effect.Relaunch)

                Result.ClickNewChatScreen ->
                    Observable.just<Effect>(Effect.LaunchNewChatScreen)

                Result.ClickLaunchWalkthroughScreen ->
                    Observable.just<Effect>(Effect.LaunchWalkthroughScreen)

                else ->
                    Observable.empty()
            }
        }

    private fun handleScreenLoad() =
        configuration.getBaseUrl()
            .map<LCE<Result>> {
                LCE.Content(Result.ScreenLoad(it))
            }
            .toObservable()

    /**
     * andThen subscribes to getBaseUrl only after reset completes, so the emitted URL is the value
     * after the reset. subscribeOn runs the whole chain on the io scheduler.
     */
    private fun handleClickReset() =
        configuration.reset()
            .andThen(configuration.getBaseUrl())
            .flatMapObservable {
                Observable.just<LCE<Result>>(LCE.Content(Result.ClickReset(it)))
            }
            .subscribeOn(Schedulers.io())

    private fun handleBaseUrlChanged(baseUrl: String) : Observable<LCE<Result>> {
        // defer runs the pattern check and the override on subscription rather than when this
        // method is called.
        return Observable.defer {
            // matches needs the whole string to fit the pattern. For example, "not a url" fails
            // and goes to the Error branch, leaving baseUrlValid false.
            if(baseUrl.matches(PatternsCompat.WEB_URL.toRegex())) {
                // Content is emitted only once overrideBaseUrl completes; if it fails, that error
                // propagates instead of a result.
                configuration.overrideBaseUrl(BramenixConfiguration.BaseUrl.getOrCustom(baseUrl))
                    .toSingleDefault<LCE<Result>>(LCE.Content(Result.BaseUrlChanged(baseUrl)))
                    .toObservable()
            } else {
                // The Error still carries the typed URL so the reducer can keep it in state.
                Observable.just(LCE.Error(Result.BaseUrlChanged(baseUrl)))
            }
        }
    }

    @dagger.Module
    class Module : ViewModelModule<DeveloperViewModel>()

}
