/*
 * Runs the login screen as a reactive pipeline: UI events become LCE-wrapped results, results are
 * folded into an immutable State, and some results also emit one-off navigation effects. Field
 * edits and plain clicks map straight to results. A login click first validates the latest
 * viewState and calls LoginApi only when both fields are non-blank. The login call emits Loading,
 * then Content or Error, which drive the loading flag, the error message and the success effect.
 */
package com.bramenix.home.login

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.LCE
import com.bramenix.core.RxViewModel
import com.bramenix.core.ViewModelModule
import com.bramenix.core.login.LoginApi
import com.bramenix.core.login.LoginScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class LoginHomeViewModel @Inject constructor(
    val loginApi: LoginApi
) : RxViewModel<Event, Result, State, Effect>() {

    override fun seedInitialState(): State = State()

    /**
     * The direct mapping and the login flow run side by side through mergeArray, so typing still
     * produces results while a login request is in flight.
     */
    override fun Observable<Event>.eventToResults(): Observable<LCE<Result>> {
        val map = mapEventToResult {
            when (it) {
                is Event.ScreenLoad -> Result.ScreenLoaded()
                is Event.EmailInput -> Result.EmailInput(it.emailInput)
                is Event.PasswordInput -> Result.PasswordInput(it.passwordInput)
                is Event.ClickCancel -> Result.ClickCancel()
                is Event.ClickSignUp -> Result.ClickSignUp()
                is Event.ClickForgot -> Result.ClickForgot()
                else -> null
            }
        }
        return Observable.mergeArray(map, validateAndLogin())
    }

    /**
     * switchMap disposes any earlier validation or request when a new login click arrives, so only
     * the latest click's outcome reaches the state.
     */
    private fun Observable<Event>.validateAndLogin(): Observable<LCE<Result>> =
        ofType<Event.ClickLogin>().switchMap {
            validate().flatMapObservable { validation ->
                if (validation.valid) clickLogin()
                else Observable.just<LCE<Result>>(LCE.Content(validation))
            }
        }

    /**
     * Starts from a valid Validate with no errors, and each blank check copies it with an error
     * and valid set to false; for example, email "a@b" with password "  " gives passwordError set,
     * emailError null and valid false.
     */
    private fun validate(): Single<Result.Validate> {
        return viewState.firstOrError().map { state ->
            Result.Validate().run {
                if (state.email.isBlank()) copy(
                    emailError = "Email can't be empty",
                    valid = false
                ) else this
            }.run {
                if (state.password.isBlank()) copy(
                    passwordError = "Password can't be empty",
                    valid = false
                )
                else this
            }
        }
    }

    private fun clickLogin(): Observable<LCE<Result>> {
        // firstOrError takes the state snapshot once, so the credentials sent are the ones held
        // when the click was validated.
        return viewState.firstOrError().flatMap {
            loginApi.login(
                it.email,
                it.password
            )
        }.map<LCE<Result>> {
            // If errors is null or has no email entry, the error falls back to the response
            // message, then to a fixed text.
            when (it) {
                is LoginApi.LoginResult.Success -> LCE.Content(Result.Login())
                is LoginApi.LoginResult.Error ->
                    LCE.Error(
                        Result.Login(
                            // Prefer the message attached to the email field, then the general one
                            error = it.errors?.firstOrNull { response -> response.attribute == "email" }?.message
                                ?: it.message ?: "Error Occurred"
                        )
                    )
            }
        }
            .toObservable()
            .startWithItem(
                LCE.Loading(Result.Login())
            )
    }

    /**
     * Each input edit clears its own field error and the general error, while a validation result
     * replaces both field errors at once; results not matched here, such as ScreenLoaded, leave
     * the state unchanged.
     */
    override fun updateStateWithResult(currentState: State, lce: LCE<Result>): State =
        when (val packet = lce.packet) {
            is Result.EmailInput -> currentState.copy(
                email = packet.emailInput.toString(),
                emailError = null,
                error = null
            )

            is Result.PasswordInput -> currentState.copy(
                password = packet.passwordInput.toString(),
                passwordError = null,
                error = null
            )

            is Result.Validate -> currentState.copy(
                emailError = packet.emailError,
                passwordError = packet.passwordError,
                error = null
            )

            is Result.Login -> {
                // All three login phases clear the field errors; only Loading sets loading to
                // true, and only Error carries a message.
                when (lce) {
                    is LCE.Loading -> currentState.copy(
                        emailError = null,
                        passwordError = null,
                        error = null,
                        loading = true
                    )

                    is LCE.Error -> currentState.copy(
                        emailError = null,
                        passwordError = null,
                        error = packet.error,
                        loading = false
                    )

                    is LCE.Content -> currentState.copy(
                        emailError = null,
                        passwordError = null,
                        error = null,
                        loading = false
                    )
                }
            }

            else -> currentState
        }

    /**
     * concatMap keeps effects in the same order as their results.
     */
    override fun Observable<LCE<Result>>.resultsToEffects(): Observable<Effect> =
        concatMap { lce ->
            when (val packet = lce.packet) {
                is Result.ForgotPassword -> Observable.just(
                    Effect.NavigateForgot(
                        packet.email
                    )
                )

                is Result.Login -> {
                    // Loading and Error login results emit no effect.
                    if (lce is LCE.Content)
                        Observable.just(Effect.LoginSuccess())
                    else Observable.empty()
                }

                is Result.ClickSignUp -> Observable.just(Effect.NavigateSignUp())
                is Result.ClickCancel -> Observable.just(Effect.NavigateBack())
                is Result.ClickForgot -> Observable.just(Effect.NavigateForgot())
                else -> Observable.empty()
            }
        }

    /**
     * Binds this view model into the login scope's graph through the shared view model module.
     */
    @dagger.Module
    @ContributesTo(LoginScope::class)
    internal class Module : ViewModelModule<LoginHomeViewModel>()
}
