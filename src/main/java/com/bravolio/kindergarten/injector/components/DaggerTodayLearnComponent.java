/*
 * Provides a TodayLearnActivity with a presenter typed as IBasePresenter and an adapter typed as
 * the raw BaseQuickAdapter, both drawn from a TodayLearnModule. The Builder must receive that
 * module and an ApplicationComponent before build() succeeds. initialize then caches each factory
 * behind DoubleCheck and hands both providers to the activity's members injector, which inject()
 * applies.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.TodayLearnModule;
import com.bravolio.kindergarten.injector.modules.TodayLearnModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.TodayLearnModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.mainfragment.todayStudy.TodayLearnActivity;
import com.bravolio.kindergarten.module.mainfragment.todayStudy.TodayLearnActivity_MembersInjector;
import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerTodayLearnComponent implements TodayLearnComponent {
    private Provider<IBasePresenter> providePresenterProvider;
    /**
     * Declared with the raw BaseQuickAdapter type, so the adapter's item type is decided by the
     * module's provide method, not here.
     */
    private Provider<BaseQuickAdapter> provideAdapterProvider;
    private MembersInjector<TodayLearnActivity> todayLearnActivityMembersInjector;

    private DaggerTodayLearnComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The presenter provider is created before the injector that consumes it, and DoubleCheck
        // ensures the module's provide method runs at most once per component.
        this.providePresenterProvider = DoubleCheck.provider(TodayLearnModule_ProvidePresenterFactory.create(builder.todayLearnModule));

        this.provideAdapterProvider = DoubleCheck.provider(TodayLearnModule_ProvideAdapterFactory.create(builder.todayLearnModule));

        this.todayLearnActivityMembersInjector = TodayLearnActivity_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
    }

    @Override
    public void inject(TodayLearnActivity todayLearnActivity) {
        todayLearnActivityMembersInjector.injectMembers(todayLearnActivity);
    }

    public static final class Builder {
        private TodayLearnModule todayLearnModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * A Builder can be built more than once: each call creates a new component with fresh
         * provider caches, so instances are shared only within one component.
         */
        public TodayLearnComponent build() {
            if (todayLearnModule == null) {
                throw new IllegalStateException(TodayLearnModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTodayLearnComponent(this);
        }

        public Builder todayLearnModule(TodayLearnModule todayLearnModule) {
            this.todayLearnModule = Preconditions.checkNotNull(todayLearnModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
