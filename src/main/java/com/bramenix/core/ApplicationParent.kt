/*
 * Entry points of the singleton graph, contributed to SingletonScope so AppComponent inherits
 * them. Methods returning a Builder start child components that can use the app-wide bindings. The
 * inject methods fill the Inject fields of objects the platform creates, such as the messaging
 * service, broadcast receivers, workers and a fragment, which Dagger cannot construct itself.
 */
package com.bramenix.core

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.developer.DeveloperComponent
import com.bramenix.core.imageviewer.ImageViewerActivityComponent
import com.bramenix.core.login.LogoutActivityComponent
import com.bramenix.core.notifications.OnClickMessageBroadcastReceiver
import com.bramenix.core.notifications.OnDismissMessageBroadcastReceiver
import com.bramenix.core.notifications.RegisterTokenWorker
import com.bramenix.core.notifications.ReplyToMessageWorker
import com.bramenix.core.notifications.BramenixFirebaseMessagingService
import com.bramenix.core.splash.SplashActivityComponent
import com.bramenix.core.turbolinks.PhotoUploadFragment
import com.bramenix.expert.demo.DemoActivityComponent
import com.bramenix.expert.demo.FeedActivityComponent
import com.bramenix.home.main.HomeActivityComponent
import com.bramenix.home.onboarding.OnboardingActivityComponent

@ContributesTo(
    SingletonScope::class
)
interface ApplicationParent {
    /**
     * The caller completes the returned builder and calls build to get a new child graph each
     * time.
     */
    fun logoutComponent(): LogoutActivityComponent.Builder

    /**
     * Each such instance must be passed here before its Inject fields are read, because the system
     * rather than Dagger creates it.
     */
    fun inject(bramenixFirebaseMessagingService: BramenixFirebaseMessagingService)

    fun inject(messageBroadcastReceiver: OnClickMessageBroadcastReceiver)

    fun inject(messageBroadcastReceiver: OnDismissMessageBroadcastReceiver)

    fun inject(registerTokenWorker: RegisterTokenWorker)

    fun inject(replyToMessageWorker: ReplyToMessageWorker)

    fun inject(fragment: PhotoUploadFragment)

    fun feedComponent(): FeedActivityComponent.Builder

    fun splashComponent(): SplashActivityComponent.Builder

    fun onboardingComponent(): OnboardingActivityComponent.Builder

    fun homeActivityComponent(): HomeActivityComponent.Builder

    fun demoActivityComponent(): DemoActivityComponent.Builder

    fun imageViewerComponent(): ImageViewerActivityComponent.Builder

    fun developerComponent(): DeveloperComponent.Builder
}
