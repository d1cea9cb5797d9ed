/*
 * Shows a debug screen with build info, a base URL dropdown and action buttons, backed by
 * DeveloperViewModel. onCreate subscribes to the view model's state and effect streams on the main
 * thread, then sends ScreenLoad. Each State rebuilds the dropdown and replaces the screen's
 * groups, and each Effect triggers navigation. User actions go back to the view model as Event
 * values through vm.processInputs.
 */
package com.bramenix.core.developer

import android.os.Bundle
import com.xwray.groupie.Section
import com.bramenix.core.ApplicationParent
import com.bramenix.core.ComponentHolder
import com.bramenix.core.GroupieActivity
import com.bramenix.core.LifecycleAware
import com.bramenix.core.configuration.BramenixConfiguration
import com.bramenix.core.groupie.ItemDropdown
import com.bramenix.core.groupie.ItemHorizontalButtons
import com.bramenix.core.groupie.ItemListText
import com.bramenix.isDebug
import com.bramenix.isHome
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class DeveloperActivity :
  GroupieActivity<DeveloperComponent, ApplicationParent>() {

  /**
   * Set by inject(). The section lambdas read it only when a button is clicked, so building the
   * sections at construction never touches it early.
   */
  @Inject @LifecycleAware lateinit var vm: DeveloperViewModel


  /**
   * These are fixed item IDs. The dropdown is recreated on every state with the same ID, so
   * successive builds share one identity.
   */
  companion object {
    internal const val ID_BUILD_HEADER = 50L

    internal const val ID_BUILD_FLAVOR = 100L

    internal const val ID_BUILD_TYPE = 200L

    internal const val ID_BUILD_VERSION = 300L

    internal const val ID_BUILD_PUSH = 350L

    internal const val ID_ENVIRONMENT_DROPDOWN = 400L

    internal const val ID_LAUNCH_WALKTHROUGH_BUTTON = 700L

    internal const val ID_NEW_CHAT_BUTTONS = 800L

    internal const val ID_SAVE_BUTTONS = 900L

    internal const val ID_CLOSE_BUTTON = 1000L
  }

  /**
   * Built once and reused. The flavor, type and version rows show fixed literals, not values read
   * at runtime.
   */
  internal val infoSection =
    Section().apply {
      setHeader(
        ItemListText(
          id = ID_BUILD_HEADER,
          title = "Build Info",
        ),
      )

      add(
        ItemListText(
          id = ID_BUILD_FLAVOR,
          title = "home",
          subtitle = "Bramenix Flavor",
        ),
      )

      add(
        ItemListText(
          id = ID_BUILD_TYPE,
          title = "release",
          subtitle = "Bramenix Build",
        ),
      )

      add(
        ItemListText(
          id = ID_BUILD_VERSION,
          title = "1.9.5",
          subtitle = "Bramenix Version",
        ),
      )

      // Puts the results of isHome() and isDebug() into one title.
      val pushTitle = "Production [${isHome()}] / Staging [${isDebug()}]"

      add(
        ItemListText(
          id = ID_BUILD_PUSH,
          title = pushTitle,
          subtitle = "Build Push Certificate",
        ),
      )
    }

  /**
   * Also built once and reused by every handleState call. Each button only forwards an Event to
   * the view model.
   */
  internal val buttonsSection =
    Section().apply {
      add(
        ItemHorizontalButtons(
          id = ID_NEW_CHAT_BUTTONS,
          primaryButtonText = "Launch New Chat Screen",
          primaryAction = {
            vm.processInputs(Event.ClickNewChatScreen)
          },
        ),
      )

      add(
        ItemHorizontalButtons(
          id = ID_LAUNCH_WALKTHROUGH_BUTTON,
          primaryButtonText = "Launch Walkthrough",
          primaryAction = {
            vm.processInputs(Event.ClickLaunchWalkthroughScreen)
          },
        ),
      )

      add(
        ItemHorizontalButtons(
          id = ID_SAVE_BUTTONS,
          primaryButtonText = "Done",
          primaryAction = {
            vm.processInputs(Event.ClickClose)
          },
          secondaryButtonText = "Reset Changes",
          secondaryAction = {
            vm.processInputs(Event.ClickReset)
          },
        ),
      )
    }

  override fun onCreate(
    savedInstanceState: Bundle?,
  ) {
    super.onCreate(savedInstanceState)
    // Outputs are subscribed before ScreenLoad is sent, so nothing emitted in reply to ScreenLoad
    // can go out before a listener exists.
    setupOutputs()
    setupInputs()
  }

  /**
   * super is not called, so navigation.relaunch() replaces the default finish.
   */
  override fun onBackPressed() {
    navigation.relaunch()
  }

  private fun setupInputs() {
    vm.processInputs(
      Event.ScreenLoad,
    )
  }

  private fun setupOutputs() {
      // Both streams are observed on the main thread because the handlers touch views. An error is
      // only logged, and under RxJava it also ends that subscription.
      vm.viewState
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { state -> handleState(state) },
          { throwable -> Timber.w(throwable) },
        ).attach()

      vm.viewEffects
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { effect -> handleEffect(effect) },
          { throwable -> Timber.w(throwable) },
        ).attach()
  }

  private fun handleState(
    state: State,
  ) {
    // Builds a fresh dropdown from each state, then passes the three sections in a fixed order:
    // info, environment, buttons. For example, baseUrlValid false shows "Invalid Url", while true
    // passes a null error.
    val environmentSection =
      ItemDropdown(
        id = ID_ENVIRONMENT_DROPDOWN,
        hint = "Base Url Selection",
        dropDownItems = listOf(
          BramenixConfiguration.BaseUrl.STAGING.baseUrl,
          BramenixConfiguration.BaseUrl.PRODUCTION.baseUrl,
        ),
        currentSelection = state.baseUrl,
        errorMessage = if (state.baseUrlValid) null else "Invalid Url",
        onTextChanged = { text ->
          vm.processInputs(
            Event.BaseUrlChanged(
              text,
            ),
          )
        },
      )

    updateGroups(
      listOf(
        infoSection,
        environmentSection,
        buttonsSection,
      ),
    )
  }

  /**
   * Effects are matched by equality. Any Effect other than the three listed falls to the else
   * branch and is ignored here.
   */
  private fun handleEffect(effect: Effect) {
    when {
      effect == Effect.Relaunch -> navigation.relaunch()
      effect == Effect.LaunchNewChatScreen -> navigation.launchMessagingV2()
      effect == Effect.LaunchWalkthroughScreen -> navigation.launchWalkthrough()
      else -> Unit
    }
  }

  /**
   * Gets the subcomponent builder from the parent and binds this activity as its FragmentActivity.
   */
  override fun buildComponent(
    parent: ApplicationParent,
    savedInstanceState: Bundle?,
  ): DeveloperComponent = parent.developerComponent()
    .activity(this)
    .build()

  override fun inject(
    component: DeveloperComponent,
  ) = component.inject(this)

  override fun parent(): ApplicationParent = ComponentHolder.requireComponent(ApplicationParent::class.java)
}
