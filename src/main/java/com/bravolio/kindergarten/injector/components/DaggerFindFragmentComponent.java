/*
 * Assembles what a FindFragment needs injected: an IBasePresenter, a FindFragmentItemsAdapter and
 * an InfomartrionItemsAdapter, all obtained from one FindFragmentModule. Callers go through
 * builder(), set the module and an ApplicationComponent, then call build(). The constructor wires
 * cached providers into a members injector, and inject() uses that injector. Because the caches
 * live in the component, every fragment injected through one component shares the same three
 * objects.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.FindFragmentModule;
import com.bravolio.kindergarten.injector.modules.FindFragmentModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.FindFragmentModule_ProvideInformationAdapterFactory;
import com.bravolio.kindergarten.injector.modules.FindFragmentModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.adapter.FindFragmentItemsAdapter;
import com.bravolio.kindergarten.module.adapter.InfomartrionItemsAdapter;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.fragment.FindFragment;
import com.bravolio.kindergarten.module.fragment.FindFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFindFragmentComponent implements FindFragmentComponent {
  private Provider<IBasePresenter> providePresenterProvider;

  private Provider<FindFragmentItemsAdapter> provideAdapterProvider;

  private Provider<InfomartrionItemsAdapter> provideInformationAdapterProvider;

  private MembersInjector<FindFragment> findFragmentMembersInjector;

  private DaggerFindFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck makes the factory call the module only on the first get(). Every later request
    // from this component returns that first presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(FindFragmentModule_ProvidePresenterFactory.create(builder.findFragmentModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(FindFragmentModule_ProvideAdapterFactory.create(builder.findFragmentModule));

    this.provideInformationAdapterProvider =
        DoubleCheck.provider(
            FindFragmentModule_ProvideInformationAdapterFactory.create(builder.findFragmentModule));

    // This must come after the three provider assignments, because create() takes their current
    // values. If it were moved earlier, the injector would receive null in place of the providers.
    this.findFragmentMembersInjector =
        FindFragment_MembersInjector.create(
            providePresenterProvider, provideAdapterProvider, provideInformationAdapterProvider);
  }

  @Override
  public void inject(FindFragment findFragment) {
    findFragmentMembersInjector.injectMembers(findFragment);
  }

  public static final class Builder {
    private FindFragmentModule findFragmentModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both inputs are required, and a missing one fails here with an IllegalStateException naming
     * its class. Each build() call yields a separate component with fresh caches.
     */
    public FindFragmentComponent build() {
      if (findFragmentModule == null) {
        throw new IllegalStateException(FindFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFindFragmentComponent(this);
    }

    /**
     * Rejects null at once, and a second call replaces the earlier module before build().
     */
    public Builder findFragmentModule(FindFragmentModule findFragmentModule) {
      this.findFragmentModule = Preconditions.checkNotNull(findFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
