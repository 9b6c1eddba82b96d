/*
 * Supplies a SchoolNoticeActivity with an IBasePresenter and a BaseQuickAdapter, both made by a
 * SchoolNoticeModule. Callers set the module and an ApplicationComponent on the Builder, and
 * build() verifies both. The constructor wraps the module's two factories in caching providers
 * that feed the activity's members injector, and inject() then assigns those cached objects to the
 * activity.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.SchoolNoticeModule;
import com.bravolio.kindergarten.injector.modules.SchoolNoticeModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.SchoolNoticeModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.mainfragment.notice.SchoolNoticeActivity;
import com.bravolio.kindergarten.module.mainfragment.notice.SchoolNoticeActivity_MembersInjector;
import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNoticeComponent implements NoticeComponent {
  private Provider<IBasePresenter> providePresenterProvider;

  /**
   * The module is asked for the adapter only once; later gets from this component return the same
   * instance.
   */
  private Provider<BaseQuickAdapter> provideAdapterProvider;

  private MembersInjector<SchoolNoticeActivity> schoolNoticeActivityMembersInjector;

  private DaggerNoticeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(SchoolNoticeModule_ProvidePresenterFactory.create(builder.schoolNoticeModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(SchoolNoticeModule_ProvideAdapterFactory.create(builder.schoolNoticeModule));

    // Must follow the two provider assignments, because it is given their values at creation time.
    this.schoolNoticeActivityMembersInjector =
        SchoolNoticeActivity_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  @Override
  public void inject(SchoolNoticeActivity schoolNoticeActivity) {
    schoolNoticeActivityMembersInjector.injectMembers(schoolNoticeActivity);
  }

  public static final class Builder {
    private SchoolNoticeModule schoolNoticeModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * With an unset module this throws an IllegalStateException naming SchoolNoticeModule. The
     * application component check runs only once the module is present.
     */
    public NoticeComponent build() {
      if (schoolNoticeModule == null) {
        throw new IllegalStateException(SchoolNoticeModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNoticeComponent(this);
    }

    /**
     * Stores the module after checkNotNull rejects null, and returns the same Builder for
     * chaining.
     */
    public Builder schoolNoticeModule(SchoolNoticeModule schoolNoticeModule) {
      this.schoolNoticeModule = Preconditions.checkNotNull(schoolNoticeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
