/*
 * Contributes two bindings to the component merged for SingletonScope, so anything injecting
 * Persistence or TurbolinksManager receives the implementation class named in that binding.
 */
package anvil.module.com.bramenix.core

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.SingletonScope
import dagger.Binds
import dagger.Module

@ContributesTo(SingletonScope::class)
@Module
abstract class AppComponentAnvilModule {
    @Binds
    abstract fun bindComBramenixCoreDefaultPersistence(defaultPersistence: com.bramenix.core.DefaultPersistence): com.bramenix.core.Persistence

    @Binds
    abstract fun bindComBramenixCoreTurbolinksTurbolinksManagerImpl(turbolinksManagerImpl: com.bramenix.core.turbolinks.TurbolinksManagerImpl): com.bramenix.core.turbolinks.TurbolinksManager

}
