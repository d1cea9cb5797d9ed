/*
 * Wraps the authentication service's check in a Single that the splash screen subscribes to for a
 * yes-or-no answer on whether the user is still authenticated.
 */
package com.bramenix.core.splash

import com.bramenix.core.BaseViewModel
import com.bramenix.core.ViewModelModule
import com.bramenix.core.services.AuthenticationService
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class SplashViewModel @Inject constructor(
    private val authenticationService: AuthenticationService
) : BaseViewModel() {

    @dagger.Module
    class Module : ViewModelModule<SplashViewModel>()

    fun attemptReAuthentication(): Single<Boolean> {
        /**
         * The defer means the Single is chosen at subscription time: reauthCall when it is
         * non-null, otherwise a new cached isAuthenticated call.
         */
        return Single.defer {
            reauthCall
                ?: authenticationService.isAuthenticated()
                    .cache()
                    .doOnSubscribe { it.attach() }
        }
    }

    private var reauthCall: Single<Boolean>? = null
}
