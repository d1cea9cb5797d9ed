/*
 * Contributes an empty module to the SignUpScope from com.bramenix.core.login, adding no bindings.
 */
package anvil.module.com.bramenix.core.login

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.login.SignUpScope
import dagger.Module

@ContributesTo(SignUpScope::class)
@Module
object ForgotPasswordComponentAnvilModule {

}
