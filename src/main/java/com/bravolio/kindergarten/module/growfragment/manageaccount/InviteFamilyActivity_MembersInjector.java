/*
 * Dagger members injector for InviteFamilyActivity. It holds providers for the presenter and the
 * adapter, and injectMembers sets mPresenter through BaseActivity_MembersInjector and then sets
 * inviteFamilyAdapter. A null activity throws NullPointerException.
 */
package com.bravolio.kindergarten.module.growfragment.manageaccount;

import com.bravolio.kindergarten.module.adapter.InviteFamilyAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteFamilyActivity_MembersInjector implements MembersInjector<InviteFamilyActivity> {
  private final Provider<IInviteFamilyPresenter> mPresenterProvider;

  private final Provider<InviteFamilyAdapter> inviteFamilyAdapterProvider;

  public InviteFamilyActivity_MembersInjector(Provider<IInviteFamilyPresenter> mPresenterProvider, Provider<InviteFamilyAdapter> inviteFamilyAdapterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    // Like the check above, this is skipped when assertions are disabled, so a null provider then
    // fails only at injection time.
    assert inviteFamilyAdapterProvider != null;
    this.inviteFamilyAdapterProvider = inviteFamilyAdapterProvider;
  }

  public static MembersInjector<InviteFamilyActivity> create(Provider<IInviteFamilyPresenter> mPresenterProvider, Provider<InviteFamilyAdapter> inviteFamilyAdapterProvider) {  
      return new InviteFamilyActivity_MembersInjector(mPresenterProvider, inviteFamilyAdapterProvider);
  }

  @Override
  public void injectMembers(InviteFamilyActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // Each injection calls get(), so whether the activity shares an adapter instance depends on
    // how the provider is scoped.
    instance.inviteFamilyAdapter = inviteFamilyAdapterProvider.get();
  }

  /**
   * Sets only the adapter field, the same as the second step of injectMembers but without the null
   * check or the presenter.
   */
  public static void injectInviteFamilyAdapter(InviteFamilyActivity instance, Provider<InviteFamilyAdapter> inviteFamilyAdapterProvider) {
    instance.inviteFamilyAdapter = inviteFamilyAdapterProvider.get();
  }
}
