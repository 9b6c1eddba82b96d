/*
 * Implements BabyInfoComponent by feeding a cached IBabyInfoPresenter provider into a members
 * injector for BabyInfoActivity. Setup goes through a Builder: callers supply a BabyInfoModule and
 * an ApplicationComponent, and build() creates the component only when both are present. The
 * constructor runs initialize once, building the provider from the module before the injector that
 * depends on it. Every inject() call reuses that injector and provider, so all activities injected
 * by one component instance receive the same presenter object.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.BabyInfoModule;
import com.bravolio.kindergarten.injector.modules.BabyInfoModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BabyInfoActivity;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BabyInfoActivity_MembersInjector;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.IBabyInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBabyInfoComponent implements BabyInfoComponent {
    /**
     * DoubleCheck caches the first presenter the module returns, so later reads from this provider
     * return that instance instead of calling the module again.
     */
    private Provider<IBabyInfoPresenter> providePresenterProvider;

    /**
     * Built from providePresenterProvider in initialize, so it can only be created after that
     * field is set.
     */
    private MembersInjector<BabyInfoActivity> babyInfoActivityMembersInjector;

    private DaggerBabyInfoComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs exactly once, from the constructor; the provider must come first because the injector
     * is created from it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The module passed in has already been checked as non-null by build(), so the factory
        // always receives a real module.
        this.providePresenterProvider =
                DoubleCheck.provider(BabyInfoModule_ProvidePresenterFactory.create(builder.babyInfoModule));

        this.babyInfoActivityMembersInjector =
                BabyInfoActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(BabyInfoActivity babyInfoActivity) {
        // Sets the activity's injected members from the shared provider; injecting two activities
        // through this component gives both the same presenter.
        babyInfoActivityMembersInjector.injectMembers(babyInfoActivity);
    }

    public static final class Builder {
        private BabyInfoModule babyInfoModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * When a required part is missing it throws IllegalStateException with that type's
         * canonical name, checking the module first; otherwise it returns a new component on every
         * call.
         */
        public BabyInfoComponent build() {
            if (babyInfoModule == null) {
                throw new IllegalStateException(
                        BabyInfoModule.class.getCanonicalName() + " must be set");
            }

            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerBabyInfoComponent(this);
        }

        public Builder babyInfoModule(BabyInfoModule babyInfoModule) {
            // Rejects null at once with NullPointerException through Preconditions.checkNotNull,
            // rather than waiting for build().
            this.babyInfoModule = Preconditions.checkNotNull(babyInfoModule);
            return this;
        }

        /**
         * Must be called with a non-null value before build(), which refuses a Builder without it.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
