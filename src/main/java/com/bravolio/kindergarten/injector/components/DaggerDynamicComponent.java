/*
 * Implements DynamicComponent by connecting a cached IDynamicPresenter provider to a members
 * injector for DynamicActivity. A Builder from builder() takes a DynamicModule and an
 * ApplicationComponent, and build() creates the component only if both were supplied. The
 * constructor runs initialize, which creates the provider from the module and then the injector
 * around it. inject() passes activities to that single injector, so every activity injected
 * through one component instance receives the same presenter.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.DynamicModule;
import com.bravolio.kindergarten.injector.modules.DynamicModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic.DynamicActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic.DynamicActivity_MembersInjector;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic.IDynamicPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDynamicComponent implements DynamicComponent {
    /**
     * Wrapped in DoubleCheck, so the module's presenter method is called at most once for this
     * component's lifetime.
     */
    private Provider<IDynamicPresenter> providePresenterProvider;

    private MembersInjector<DynamicActivity> dynamicActivityMembersInjector;

    private DaggerDynamicComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The provider must be assigned before the injector is built, since the injector is created
     * from the provider field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The module cannot be null here: build() throws before construction when it is missing.
        this.providePresenterProvider =
                DoubleCheck.provider(DynamicModule_ProvidePresenterFactory.create(builder.dynamicModule));

        this.dynamicActivityMembersInjector =
                DynamicActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(DynamicActivity dynamicActivity) {
        // Sets the activity's injected members from the cached provider; a new component built the
        // same way supplies a different presenter.
        dynamicActivityMembersInjector.injectMembers(dynamicActivity);
    }

    public static final class Builder {
        private DynamicModule dynamicModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the first missing type, module before application
         * component; otherwise each call builds a separate component with its own cached
         * presenter.
         */
        public DynamicComponent build() {
            if (dynamicModule == null) {
                throw new IllegalStateException(
                        DynamicModule.class.getCanonicalName() + " must be set");
            }

            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerDynamicComponent(this);
        }

        public Builder dynamicModule(DynamicModule dynamicModule) {
            // Null is rejected right away by Preconditions.checkNotNull with a
            // NullPointerException.
            this.dynamicModule = Preconditions.checkNotNull(dynamicModule);
            return this;
        }

        /**
         * Required by build(); a null argument throws NullPointerException at this call.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
