/*
 * Root Dagger component for the application, combining the listed modules with everything
 * contributed to SingletonScope and inheriting the entry points of its parent interfaces. It is
 * created through the nested Builder, which must receive the BramenixApplication before build.
 */
package com.bramenix.core

import anvil.module.com.bramenix.core.AppComponentAnvilModule
import com.squareup.anvil.annotations.MergeComponent
import com.bramenix.core.db.DatabaseModule
import com.bramenix.core.login.ForgotPasswordParent
import com.bramenix.core.services.ServiceModule
import com.bramenix.core.turbolinks.TurbolinksModule
import com.bramenix.core.utility.CrashlyticsModule
import com.bramenix.core.utility.CrashlyticsParent
import com.bramenix.expert.main.ExpertParent
import com.bramenix.home.login.LoginHomeComponentInterface
import com.bramenix.home.signup.SignUpParent
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * MergeComponent adds every module and interface contributed to SingletonScope on top of the
 * modules listed here.
 */
@MergeComponent(SingletonScope::class)
@Component(modules =[
    AppModule::class,
    CrashlyticsModule::class,
    ServiceModule::class,
    TurbolinksModule::class,
    DatabaseModule::class,
    AppComponentAnvilModule::class
])
@Singleton
interface AppComponent : ApplicationParent,
    CrashlyticsParent,
    ForgotPasswordParent,
    LoginHomeComponentInterface,
    SignUpParent,
    ExpertParent {
    @Component.Builder
    interface Builder {
        /**
         * Puts the given instance into the graph, where AppBindings aliases it to Application.
         */
        @BindsInstance
        fun application(application: BramenixApplication): Builder

        fun build(): AppComponent
    }
}
