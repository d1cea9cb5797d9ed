/*
 * Anvil contributes this interface to the singleton-scoped component, so that component exposes
 * each listed app-wide object. ExpertComponent names it as a dependency, and ExpertActivity
 * obtains it through ComponentHolder.requireComponent before building that component.
 */
package com.bramenix.expert.main

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.SingletonScope
import com.bramenix.core.BramenixApplication
import com.bramenix.core.configuration.BramenixConfiguration
import com.bramenix.core.navigation.Intents
import com.bramenix.core.navigation.LinkRouter
import com.bramenix.core.services.AuthenticationService
import com.bramenix.core.turbolinks.TurbolinksManager
import com.bramenix.core.turbolinks.XMLHttpRequestsJavascriptInterface.XMLHttpRequest

import io.reactivex.rxjava3.core.Observable

@ContributesTo(
    scope = SingletonScope::class
)
interface ExpertParent {
    fun turbolinksManager(): TurbolinksManager
    fun requests(): Observable<XMLHttpRequest>
    fun authenticationService(): AuthenticationService

    fun bramenixApplication(): BramenixApplication
    fun bramenixConfiguration(): BramenixConfiguration
    fun intents(): Intents
    fun linkRouter(): LinkRouter
}
