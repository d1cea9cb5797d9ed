/*
 * Lets code that only observes XMLHttpRequest events receive the injected relay as a plain
 * Observable, without access to accept.
 */
package com.bramenix.core.turbolinks

import com.jakewharton.rxrelay3.Relay
import dagger.Binds
import dagger.Module
import io.reactivex.rxjava3.core.Observable

@Module
interface TurbolinksBindings {
  @Binds fun bindsXMLHttpRequestObservable(
      impl: Relay<XMLHttpRequestsJavascriptInterface.XMLHttpRequest>
  ): Observable<XMLHttpRequestsJavascriptInterface.XMLHttpRequest>
}
