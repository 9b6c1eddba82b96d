/*
 * Builds the MainActivity injector: Builder gathers a MainActivityModule and an
 * ApplicationComponent, build refuses to continue unless both were supplied, and initialize chains
 * the module's presenter factory, a DoubleCheck cache and the MainActivity members injector. Each
 * inject call hands the activity to that members injector, which takes its IRxBusPresenter from
 * the cached provider.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.MainActivityModule;
import com.bravolio.kindergarten.injector.modules.MainActivityModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.module.MainActivity_MembersInjector;
import com.bravolio.kindergarten.module.base.IRxBusPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands the same cached IRxBusPresenter to every activity that this instance injects.
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {
  private Provider<IRxBusPresenter> providePresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Wrapping the factory in DoubleCheck means providePresenter on the module runs at most once
    // per component, and later gets return that first result.
    this.providePresenterProvider = DoubleCheck.provider(MainActivityModule_ProvidePresenterFactory.create(builder.mainActivityModule));

    // Order matters here: create takes the provider as it is at this moment, so swapping these two
    // assignments would pass it null.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {  
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private MainActivityModule mainActivityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks mainActivityModule first, then applicationComponent, and throws IllegalStateException
     * for the first one still unset; each successful call makes a new component with its own
     * presenter cache.
     */
    public MainActivityComponent build() {
      if (mainActivityModule == null) {
        throw new IllegalStateException(MainActivityModule.class.getCanonicalName() + " must be set");
      }

      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }

      return new DaggerMainActivityComponent(this);
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
