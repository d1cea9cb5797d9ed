/*
 * Contributes an empty module to the SignUpScope from com.bramenix.home.signup, adding no
 * bindings.
 */
package anvil.module.com.bramenix.home.signup

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.home.signup.SignUpScope
import dagger.Module

@ContributesTo(SignUpScope::class)
@Module
object SignUpComponentAnvilModule {

}
