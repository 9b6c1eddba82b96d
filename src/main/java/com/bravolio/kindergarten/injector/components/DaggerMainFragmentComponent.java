/*
 * Gives a MainFragment its IMainFragmentPresenter and SelectIItemsAdapter from a
 * MainFragmentModule. A Builder collects the module and an ApplicationComponent, and build()
 * refuses to continue unless both are present. The resulting component keeps once-created
 * instances behind providers that its members injector reads on each inject() call.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.MainFragmentModule;
import com.bravolio.kindergarten.injector.modules.MainFragmentModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.MainFragmentModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.adapter.SelectIItemsAdapter;
import com.bravolio.kindergarten.module.fragment.IMainFragmentPresenter;
import com.bravolio.kindergarten.module.fragment.MainFragment;
import com.bravolio.kindergarten.module.fragment.MainFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainFragmentComponent implements MainFragmentComponent {
  /**
   * Wrapped so that at most one presenter is created per component, however many times inject()
   * runs.
   */
  private Provider<IMainFragmentPresenter> providePresenterProvider;

  private Provider<SelectIItemsAdapter> provideAdapterProvider;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private DaggerMainFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(MainFragmentModule_ProvidePresenterFactory.create(builder.mainFragmentModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(MainFragmentModule_ProvideAdapterFactory.create(builder.mainFragmentModule));

    // Placed after both providers are assigned, because it receives their current references;
    // placing it earlier would hand it nulls.
    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    mainFragmentMembersInjector.injectMembers(mainFragment);
  }

  public static final class Builder {
    private MainFragmentModule mainFragmentModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Example: calling build() after only mainFragmentModule(...) throws an IllegalStateException
     * whose message names ApplicationComponent. After both setters it returns a new component.
     */
    public MainFragmentComponent build() {
      if (mainFragmentModule == null) {
        throw new IllegalStateException(MainFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainFragmentComponent(this);
    }

    /**
     * Null fails at once via checkNotNull, and the setter returns the same Builder for chaining.
     */
    public Builder mainFragmentModule(MainFragmentModule mainFragmentModule) {
      this.mainFragmentModule = Preconditions.checkNotNull(mainFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
