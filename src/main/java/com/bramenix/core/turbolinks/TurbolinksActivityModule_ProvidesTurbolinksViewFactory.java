package com.bramenix.core.turbolinks;

import androidx.fragment.app.FragmentActivity;

import com.evberio.turbolinks.TurbolinksView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a TurbolinksView for an activity-level graph by passing the FragmentActivity from its
 * provider to TurbolinksActivityModule.INSTANCE.providesTurbolinksView.
 */
public final class TurbolinksActivityModule_ProvidesTurbolinksViewFactory implements Factory<TurbolinksView> {
  private final Provider<FragmentActivity> activityProvider;

  public TurbolinksActivityModule_ProvidesTurbolinksViewFactory(
      Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public TurbolinksView get() {
    // The activity is fetched and the module is called on each get. Unless the binding is scoped,
    // repeated requests may receive different views.
    return providesTurbolinksView(activityProvider.get());
  }

  public static TurbolinksActivityModule_ProvidesTurbolinksViewFactory create(
      Provider<FragmentActivity> activityProvider) {
    return new TurbolinksActivityModule_ProvidesTurbolinksViewFactory(activityProvider);
  }

  public static TurbolinksView providesTurbolinksView(FragmentActivity activity) {
    // A null view from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(TurbolinksActivityModule.INSTANCE.providesTurbolinksView(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
