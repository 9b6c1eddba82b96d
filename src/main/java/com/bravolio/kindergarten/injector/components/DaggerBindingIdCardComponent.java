/*
 * Implements BindingIdCardComponent by wiring a cached BindingIdCardPresenter provider into a
 * members injector for BindingIdCardActivity. Unlike the other presenter components here, the
 * provider is typed by the concrete presenter class rather than an interface. The Builder collects
 * a BindingIdCardModule and an ApplicationComponent, and build() checks both before creating the
 * component. The constructor's initialize call builds the provider first and then the injector,
 * and inject() reuses both, so one component instance gives every activity it injects the same
 * presenter.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.BindingIdCardModule;
import com.bravolio.kindergarten.injector.modules.BindingIdCardModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BindingIdCardActivity;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BindingIdCardActivity_MembersInjector;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BindingIdCardPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBindingIdCardComponent implements BindingIdCardComponent {
    /**
     * DoubleCheck makes the module's provide method run at most once per component, and every
     * later request returns that first presenter.
     */
    private Provider<BindingIdCardPresenter> providePresenterProvider;

    private MembersInjector<BindingIdCardActivity> bindingIdCardActivityMembersInjector;

    private DaggerBindingIdCardComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Called once from the constructor; the injector is created from the provider field, so the
     * provider has to be assigned first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // builder.bindingIdCardModule is non-null here because build() rejects a Builder that
        // lacks it.
        this.providePresenterProvider =
                DoubleCheck.provider(BindingIdCardModule_ProvidePresenterFactory.create(builder.bindingIdCardModule));

        this.bindingIdCardActivityMembersInjector =
                BindingIdCardActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(BindingIdCardActivity bindingIdCardActivity) {
        // Fills the activity's injected fields from the cached provider; calling this for two
        // activities on the same component gives both one shared presenter.
        bindingIdCardActivityMembersInjector.injectMembers(bindingIdCardActivity);
    }

    public static final class Builder {
        private BindingIdCardModule bindingIdCardModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Checks the module first and then the application component, throwing
         * IllegalStateException with the missing type's canonical name; if both are set, each call
         * returns a new component.
         */
        public BindingIdCardComponent build() {
            if (bindingIdCardModule == null) {
                throw new IllegalStateException(
                        BindingIdCardModule.class.getCanonicalName() + " must be set");
            }

            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerBindingIdCardComponent(this);
        }

        public Builder bindingIdCardModule(BindingIdCardModule bindingIdCardModule) {
            // A null module triggers NullPointerException from Preconditions.checkNotNull
            // immediately, instead of a later IllegalStateException from build().
            this.bindingIdCardModule = Preconditions.checkNotNull(bindingIdCardModule);
            return this;
        }

        /**
         * Must be set to a non-null value before build(), which rejects a Builder without it.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
