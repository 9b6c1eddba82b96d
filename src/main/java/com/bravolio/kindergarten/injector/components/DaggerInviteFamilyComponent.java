/*
 * Provides an InviteFamilyActivity with its IInviteFamilyPresenter and InviteFamilyAdapter, both
 * obtained from an InviteFamilyModule. The chain is builder(), the two setters, build(), then
 * inject(activity). build() validates the inputs, the constructor turns the module's factories
 * into once-only providers and hands them to a members injector, and inject() delegates to that
 * injector.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.InviteFamilyModule;
import com.bravolio.kindergarten.injector.modules.InviteFamilyModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.InviteFamilyModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.adapter.InviteFamilyAdapter;
import com.bravolio.kindergarten.module.growfragment.manageaccount.IInviteFamilyPresenter;
import com.bravolio.kindergarten.module.growfragment.manageaccount.InviteFamilyActivity;
import com.bravolio.kindergarten.module.growfragment.manageaccount.InviteFamilyActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInviteFamilyComponent implements InviteFamilyComponent {
  /**
   * The first get() runs the module's presenter method; after that, this component keeps returning
   * the same presenter.
   */
  private Provider<IInviteFamilyPresenter> providePresenterProvider;

  private Provider<InviteFamilyAdapter> provideAdapterProvider;

  private MembersInjector<InviteFamilyActivity> inviteFamilyActivityMembersInjector;

  private DaggerInviteFamilyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(InviteFamilyModule_ProvidePresenterFactory.create(builder.inviteFamilyModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(InviteFamilyModule_ProvideAdapterFactory.create(builder.inviteFamilyModule));

    // This line must stay last, since it takes the provider fields' values at the moment it runs.
    this.inviteFamilyActivityMembersInjector =
        InviteFamilyActivity_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  /**
   * If one component injects two activity instances, both end up holding the same adapter object,
   * because the provider caches its first result.
   */
  @Override
  public void inject(InviteFamilyActivity inviteFamilyActivity) {
    inviteFamilyActivityMembersInjector.injectMembers(inviteFamilyActivity);
  }

  public static final class Builder {
    private InviteFamilyModule inviteFamilyModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each missing input raises an IllegalStateException with that type's canonical name, and the
     * module is checked first.
     */
    public InviteFamilyComponent build() {
      if (inviteFamilyModule == null) {
        throw new IllegalStateException(InviteFamilyModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInviteFamilyComponent(this);
    }

    /**
     * Passing null throws immediately from checkNotNull instead of surfacing later in build().
     */
    public Builder inviteFamilyModule(InviteFamilyModule inviteFamilyModule) {
      this.inviteFamilyModule = Preconditions.checkNotNull(inviteFamilyModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
