/*
 * Supplies a GrowFragment with an IGrowFragmentPresenter, an AddAcountItemsAdapter and a
 * BabyGrowItemsAdapter, each produced by one GrowFragmentModule. The Builder collects the module
 * and an ApplicationComponent, and build() checks both. The constructor then turns the module's
 * factories into cached providers that feed a members injector. After construction, inject() is
 * the only entry point, and it can be called for any number of fragments.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.GrowFragmentModule;
import com.bravolio.kindergarten.injector.modules.GrowFragmentModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.GrowFragmentModule_ProvideGrowAdapterFactory;
import com.bravolio.kindergarten.injector.modules.GrowFragmentModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.adapter.AddAcountItemsAdapter;
import com.bravolio.kindergarten.module.adapter.BabyGrowItemsAdapter;
import com.bravolio.kindergarten.module.fragment.GrowFragment;
import com.bravolio.kindergarten.module.fragment.GrowFragment_MembersInjector;
import com.bravolio.kindergarten.module.fragment.IGrowFragmentPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGrowFragmentComponent implements GrowFragmentComponent {
  /**
   * Caches the presenter per component: the first get() calls the module, and later gets return
   * the same object, so two fragments injected here share one presenter.
   */
  private Provider<IGrowFragmentPresenter> providePresenterProvider;

  private Provider<AddAcountItemsAdapter> provideAdapterProvider;

  private Provider<BabyGrowItemsAdapter> provideGrowAdapterProvider;

  private MembersInjector<GrowFragment> growFragmentMembersInjector;

  private DaggerGrowFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. The providers are assigned first because the members injector
   * captures their values when it is created.
   */
  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(GrowFragmentModule_ProvidePresenterFactory.create(builder.growFragmentModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(GrowFragmentModule_ProvideAdapterFactory.create(builder.growFragmentModule));

    this.provideGrowAdapterProvider =
        DoubleCheck.provider(
            GrowFragmentModule_ProvideGrowAdapterFactory.create(builder.growFragmentModule));

    this.growFragmentMembersInjector =
        GrowFragment_MembersInjector.create(
            providePresenterProvider, provideAdapterProvider, provideGrowAdapterProvider);
  }

  /**
   * Each call draws from the cached providers, so calling it twice on one fragment assigns the
   * same adapter instances both times.
   */
  @Override
  public void inject(GrowFragment growFragment) {
    growFragmentMembersInjector.injectMembers(growFragment);
  }

  public static final class Builder {
    private GrowFragmentModule growFragmentModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks the module first, then the application component. If neither is set, only the
     * module's message is reported, because the first throw ends the call.
     */
    public GrowFragmentComponent build() {
      if (growFragmentModule == null) {
        throw new IllegalStateException(GrowFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGrowFragmentComponent(this);
    }

    /**
     * checkNotNull stops a null module here, so build() only has to detect a setter that was never
     * called.
     */
    public Builder growFragmentModule(GrowFragmentModule growFragmentModule) {
      this.growFragmentModule = Preconditions.checkNotNull(growFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
