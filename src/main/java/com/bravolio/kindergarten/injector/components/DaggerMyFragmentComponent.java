/*
 * Injects a MyFragment with an IBasePresenter taken from a MyFragmentModule, the single provider
 * this component creates. A Builder must receive the module and an ApplicationComponent before
 * build(). The constructor then creates one cached presenter provider and a members injector that
 * inject() uses.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.MyFragmentModule;
import com.bravolio.kindergarten.injector.modules.MyFragmentModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.fragment.MyFragment;
import com.bravolio.kindergarten.module.fragment.MyFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyFragmentComponent implements MyFragmentComponent {
  /**
   * DoubleCheck keeps the first presenter the module returns, so fragments injected by this
   * component share it.
   */
  private Provider<IBasePresenter> providePresenterProvider;

  private MembersInjector<MyFragment> myFragmentMembersInjector;

  private DaggerMyFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(MyFragmentModule_ProvidePresenterFactory.create(builder.myFragmentModule));

    // Created after the provider field is set, so that it receives the real provider rather than
    // null.
    this.myFragmentMembersInjector = MyFragment_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(MyFragment myFragment) {
    myFragmentMembersInjector.injectMembers(myFragment);
  }

  public static final class Builder {
    private MyFragmentModule myFragmentModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws an IllegalStateException for whichever required input is missing, checking the module
     * first.
     */
    public MyFragmentComponent build() {
      if (myFragmentModule == null) {
        throw new IllegalStateException(MyFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyFragmentComponent(this);
    }

    /**
     * checkNotNull rejects null immediately, and calling this again overwrites the stored module.
     */
    public Builder myFragmentModule(MyFragmentModule myFragmentModule) {
      this.myFragmentModule = Preconditions.checkNotNull(myFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
