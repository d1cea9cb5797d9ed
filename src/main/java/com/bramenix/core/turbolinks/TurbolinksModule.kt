/*
 * Provides two singleton PublishRelays, one for XMLHttpRequest values and one for
 * BramenixWebChromeClient events, and pulls in the TurbolinksBindings module. A PublishRelay
 * replays nothing, so subscribers see only values emitted after they subscribe.
 */
package com.bramenix.core.turbolinks

import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.SingletonScope

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(includes = [TurbolinksBindings::class])
@ContributesTo(SingletonScope::class)
object TurbolinksModule {
  @Provides
  @Singleton
  fun provideXMLHttpRequestRelay(): Relay<XMLHttpRequestsJavascriptInterface.XMLHttpRequest> = PublishRelay.create()

  @Provides
  @Singleton
  fun providePhotoUploadEventRelay(): Relay<BramenixWebChromeClient.Events> = PublishRelay.create()
}
