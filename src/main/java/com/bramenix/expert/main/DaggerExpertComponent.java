/*
 * Builds and injects the object graph for an ExpertActivity from three inputs: an ExpertParent,
 * the hosting FragmentActivity and the turbolinks callbacks. The builder checks that all three are
 * set, and the constructor stores them and runs initialize, which wires the providers in
 * dependency order. Two providers are wrapped in DoubleCheck, so the navigation controller and the
 * turbolinks lifecycle are created once per component. inject then fills the activity's fields,
 * taking some values from those providers and building others fresh through the private helper
 * methods, which read the parent on each call.
 */
package com.bramenix.expert.main;

import androidx.fragment.app.FragmentActivity;

import com.evberio.turbolinks.TurbolinksView;
import com.bramenix.core.ActivityModule_ProvidesIntentRouterFactory;
import com.bramenix.core.ActivityModule_ProvidesIntentsFactory;
import com.bramenix.core.BaseActivity_MembersInjector;
import com.bramenix.core.BramenixApplication;
import com.bramenix.core.api.Endpoints;
import com.bramenix.core.api.BramenixTurbolinksCallbacks;
import com.bramenix.core.navigation.AndroidNavigationController;
import com.bramenix.core.navigation.AndroidNavigationController_Factory;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.Intents;
import com.bramenix.core.navigation.LinkRouter;
import com.bramenix.core.turbolinks.LoginRedirectLifecycleHelper;
import com.bramenix.core.turbolinks.ScopedTurbolinks;
import com.bramenix.core.turbolinks.TurbolinksActivityModule_ProvidesTurbolinksViewFactory;
import com.bramenix.core.turbolinks.TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory;
import com.bramenix.core.turbolinks.TurbolinksLifecycle;
import com.bramenix.core.turbolinks.TurbolinksLifecycle_Factory;
import com.bramenix.core.turbolinks.TurbolinksManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerExpertComponent implements ExpertComponent {
  /**
   * Each provider field is set once by initialize rather than at its declaration, because it needs
   * the constructor arguments.
   */
  private Provider<BramenixApplication> bramenixApplicationProvider;

  private Provider<FragmentActivity> activityProvider;

  private Provider<LinkRouter> linkRouterProvider;

  private Provider<Intents> providesIntentsProvider;

  private Provider<AndroidNavigationController> androidNavigationControllerProvider;

  private Provider<TurbolinksManager> turbolinksManagerProvider;

  private Provider<TurbolinksView> providesTurbolinksViewProvider;

  private Provider<BramenixTurbolinksCallbacks> turbolinksCallbacksProvider;

  private Provider<TurbolinksLifecycle> turbolinksLifecycleProvider;

  /**
   * Used by the helper methods that construct objects directly instead of through a provider.
   */
  private final FragmentActivity activity;

  private final ExpertParent expertParent;

  private DaggerExpertComponent(ExpertParent expertParent, FragmentActivity activityParam,
      BramenixTurbolinksCallbacks turbolinksCallbacksParam) {
    this.activity = activityParam;
    this.expertParent = expertParent;

    // Must run here, because inject reads the provider fields and they stay null until initialize
    // assigns them.
    initialize(expertParent, activityParam, turbolinksCallbacksParam);
  }

  public static ExpertComponent.Builder builder() {
    return new Builder();
  }

  private Intents activityQualifierIntents() {
    // Builds Intents from the activity and the parent's link router on every call; a null router
    // throws NullPointerException.
    return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, Preconditions.checkNotNull(expertParent.linkRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  private IntentRouter activityQualifierIntentRouter() {
    // Calls activityQualifierIntents() again instead of using providesIntentsProvider, so the
    // router gets its own Intents built from the same activity and link router.
    return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(activityQualifierIntents(), Preconditions.checkNotNull(expertParent.bramenixConfiguration(), "Cannot return null from a non-@Nullable component method"));
  }

  private Endpoints endpoints() {
    // A new Endpoints is made on each call from the parent's configuration.
    return new Endpoints(Preconditions.checkNotNull(expertParent.bramenixConfiguration(), "Cannot return null from a non-@Nullable component method"));
  }

  private ScopedTurbolinks scopedTurbolinks() {
    // Passes the lifecycle from the DoubleCheck provider, so every call hands the same lifecycle
    // instance to the factory method.
    return TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory.providesBramenixTurbolinks(turbolinksLifecycleProvider.get());
  }

  private LoginRedirectLifecycleHelper loginRedirectLifecycleHelper() {
    // Reads requests, intents and configuration from the parent; these intents come from the
    // parent, not from the activity-scoped Intents built above.
    return new LoginRedirectLifecycleHelper(activity, Preconditions.checkNotNull(expertParent.requests(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(expertParent.intents(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(expertParent.bramenixConfiguration(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ExpertParent expertParent, final FragmentActivity activityParam,
      final BramenixTurbolinksCallbacks turbolinksCallbacksParam) {
    // Order matters: each factory captures the provider references it is given, so every provider
    // must be assigned before any factory that takes it, or that factory would hold null.
    this.bramenixApplicationProvider = new ExpertParentBramenixApplication(expertParent);
    this.activityProvider = InstanceFactory.create(activityParam);
    this.linkRouterProvider = new ExpertParentLinkRouter(expertParent);
    // Left unscoped, so each get() asks the factory again.
    this.providesIntentsProvider = ActivityModule_ProvidesIntentsFactory.create(activityProvider, linkRouterProvider);
    // DoubleCheck memoizes: the first get() builds the navigation controller, and later calls
    // return that same object.
    this.androidNavigationControllerProvider = DoubleCheck.provider(AndroidNavigationController_Factory.create(bramenixApplicationProvider, activityProvider, providesIntentsProvider));
    this.turbolinksManagerProvider = new ExpertParentTurbolinksManager(expertParent);
    this.providesTurbolinksViewProvider = TurbolinksActivityModule_ProvidesTurbolinksViewFactory.create(activityProvider);
    // Returns the callbacks instance passed to the builder on every get().
    this.turbolinksCallbacksProvider = InstanceFactory.create(turbolinksCallbacksParam);
    // Also memoized, so the view provider and the other inputs are consulted only once, when the
    // lifecycle is first requested.
    this.turbolinksLifecycleProvider = DoubleCheck.provider(TurbolinksLifecycle_Factory.create(turbolinksManagerProvider, providesTurbolinksViewProvider, activityProvider, turbolinksCallbacksProvider));
  }

  @Override
  public void inject(ExpertActivity activity) {
    injectExpertActivity(activity);
  }

  private ExpertActivity injectExpertActivity(ExpertActivity instance) {
    // Base-class fields are set before the activity's own; navigation is the memoized instance,
    // while the remaining values come fresh from helper calls or from the parent.
    BaseActivity_MembersInjector.injectNavigation(instance, androidNavigationControllerProvider.get());
    BaseActivity_MembersInjector.injectIntentRouter(instance, activityQualifierIntentRouter());
    ExpertActivity_MembersInjector.injectEndpoints(instance, endpoints());
    ExpertActivity_MembersInjector.injectTurbolinks(instance, scopedTurbolinks());
    // Passes the parent's authentication service through; a null throws NullPointerException
    // before the field is set.
    ExpertActivity_MembersInjector.injectAuthService(instance, Preconditions.checkNotNull(expertParent.authenticationService(), "Cannot return null from a non-@Nullable component method"));
    ExpertActivity_MembersInjector.injectRedirectHelper(instance, loginRedirectLifecycleHelper());
    return instance;
  }

  /**
   * Each setter rejects null at once with NullPointerException, and build() then checks that no
   * input was skipped.
   */
  private static final class Builder implements ExpertComponent.Builder {
    private ExpertParent expertParent;

    private FragmentActivity activity;

    private BramenixTurbolinksCallbacks turbolinksCallbacks;

    @Override
    public Builder parent(ExpertParent expertParent) {
      this.expertParent = Preconditions.checkNotNull(expertParent);
      return this;
    }

    @Override
    public Builder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder turbolinksCallbacks(BramenixTurbolinksCallbacks turbolinksCallbacks) {
      this.turbolinksCallbacks = Preconditions.checkNotNull(turbolinksCallbacks);
      return this;
    }

    @Override
    public ExpertComponent build() {
      // An unset input throws IllegalStateException; for example, calling build() after only
      // parent(...) and activity(...) fails on the callbacks check.
      Preconditions.checkBuilderRequirement(expertParent, ExpertParent.class);
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      Preconditions.checkBuilderRequirement(turbolinksCallbacks, BramenixTurbolinksCallbacks.class);
      return new DaggerExpertComponent(expertParent, activity, turbolinksCallbacks);
    }
  }

  /**
   * Adapts the parent's turbolinksManager() to a Provider, calling the parent on every get() with
   * no caching.
   */
  private static class ExpertParentTurbolinksManager implements Provider<TurbolinksManager> {
    private final ExpertParent expertParent;

    ExpertParentTurbolinksManager(ExpertParent expertParent) {
      this.expertParent = expertParent;
    }

    @Override
    public TurbolinksManager get() {
      return Preconditions.checkNotNull(expertParent.turbolinksManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uses the same adapter pattern for the link router.
   */
  private static class ExpertParentLinkRouter implements Provider<LinkRouter> {
    private final ExpertParent expertParent;

    ExpertParentLinkRouter(ExpertParent expertParent) {
      this.expertParent = expertParent;
    }

    @Override
    public LinkRouter get() {
      return Preconditions.checkNotNull(expertParent.linkRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uses the same adapter for the application object, and a null result throws
   * NullPointerException.
   */
  private static class ExpertParentBramenixApplication implements Provider<BramenixApplication> {
    private final ExpertParent expertParent;

    ExpertParentBramenixApplication(ExpertParent expertParent) {
      this.expertParent = expertParent;
    }

    @Override
    public BramenixApplication get() {
      return Preconditions.checkNotNull(expertParent.bramenixApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
