/*
 * Contributes one binding to the LoginScope component, so requests for LoginApi are served by
 * LoginApiImpl, which that graph must be able to build.
 */
package anvil.module.com.bramenix.home.login

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.login.LoginScope
import dagger.Binds
import dagger.Module

@ContributesTo(LoginScope::class)
@Module
abstract class LoginHomeComponentAnvilModule {
    @Binds
    abstract fun bindComBramenixCoreLoginLoginApiImpl(loginApiImpl: com.bramenix.core.login.LoginApiImpl): com.bramenix.core.login.LoginApi

}
