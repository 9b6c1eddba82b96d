/*
 * Wires the two dependencies of a HeightFragment, an IWHeightFragmentPresenter and a
 * HeightFragmentItemsAdapter, from a single HeightFragmentModule. Setting the module and an
 * ApplicationComponent on the Builder and calling build() produces a component whose constructor
 * prepares cached providers and a members injector. inject() then fills a fragment from them.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.HeightFragmentModule;
import com.bravolio.kindergarten.injector.modules.HeightFragmentModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.HeightFragmentModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.adapter.HeightFragmentItemsAdapter;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.HeightFragment;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.HeightFragment_MembersInjector;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.IWHeightFragmentPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHeightFragmentComponent implements HeightFragmentComponent {
  private Provider<IWHeightFragmentPresenter> providePresenterProvider;

  /**
   * Held behind DoubleCheck, so the module creates the adapter at most once per component and
   * every injected fragment receives that one instance.
   */
  private Provider<HeightFragmentItemsAdapter> provideAdapterProvider;

  private MembersInjector<HeightFragment> heightFragmentMembersInjector;

  private DaggerHeightFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(HeightFragmentModule_ProvidePresenterFactory.create(builder.heightFragmentModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(HeightFragmentModule_ProvideAdapterFactory.create(builder.heightFragmentModule));

    // Uses the providers just assigned; creating the injector before them would pass null in their
    // place.
    this.heightFragmentMembersInjector =
        HeightFragment_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  @Override
  public void inject(HeightFragment heightFragment) {
    heightFragmentMembersInjector.injectMembers(heightFragment);
  }

  public static final class Builder {
    private HeightFragmentModule heightFragmentModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException if either setter was skipped, so no component is
     * built without both inputs. Repeated calls build independent components.
     */
    public HeightFragmentComponent build() {
      if (heightFragmentModule == null) {
        throw new IllegalStateException(HeightFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHeightFragmentComponent(this);
    }

    /**
     * Null is refused here through checkNotNull, and the last module set before build() is the one
     * the providers are made from.
     */
    public Builder heightFragmentModule(HeightFragmentModule heightFragmentModule) {
      this.heightFragmentModule = Preconditions.checkNotNull(heightFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
