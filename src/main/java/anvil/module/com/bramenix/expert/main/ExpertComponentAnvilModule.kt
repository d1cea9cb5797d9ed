/*
 * Contributes an empty module to the ExpertScope component, adding no bindings.
 */
package anvil.module.com.bramenix.expert.main

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.expert.main.ExpertScope
import dagger.Module

@ContributesTo(ExpertScope::class)
@Module
object ExpertComponentAnvilModule {

}
