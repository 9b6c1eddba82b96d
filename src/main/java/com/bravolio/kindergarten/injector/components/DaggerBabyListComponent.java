/*
 * Implements BabyListComponent by building two cached providers from one BabyListModule, an
 * IBabyListPresenter and a BabyListAdapter, and handing both to a members injector for
 * BabyListActivity. Callers take a Builder from builder(), set the module and an
 * ApplicationComponent, then call build(), which checks both. The constructor runs initialize,
 * which creates the two providers before the injector that takes them. Each inject() call reuses
 * these providers, so activities injected through one component instance share both the presenter
 * and the adapter.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.BabyListModule;
import com.bravolio.kindergarten.injector.modules.BabyListModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.BabyListModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.BabyListActivity;
import com.bravolio.kindergarten.module.BabyListActivity_MembersInjector;
import com.bravolio.kindergarten.module.IBabyListPresenter;
import com.bravolio.kindergarten.module.adapter.BabyListAdapter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBabyListComponent implements BabyListComponent {
    /**
     * Caches the module's presenter through DoubleCheck, so it is created at most once per
     * component instance.
     */
    private Provider<IBabyListPresenter> providePresenterProvider;

    /**
     * Cached on its own, separately from the presenter: the adapter is created once per component,
     * and the first request triggers that.
     */
    private Provider<BabyListAdapter> provideAdapterProvider;

    private MembersInjector<BabyListActivity> babyListActivityMembersInjector;

    private DaggerBabyListComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both providers must be assigned before the injector, which is handed their current values;
     * swapping the order would give it an unset field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // builder.babyListModule is the same module for both factories, and build() has already
        // made sure it is non-null.
        this.providePresenterProvider =
                DoubleCheck.provider(BabyListModule_ProvidePresenterFactory.create(builder.babyListModule));

        this.provideAdapterProvider =
                DoubleCheck.provider(BabyListModule_ProvideAdapterFactory.create(builder.babyListModule));

        // The injector gets the presenter provider first and the adapter provider second.
        this.babyListActivityMembersInjector =
                BabyListActivity_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
    }

    @Override
    public void inject(BabyListActivity babyListActivity) {
        // Assigns both injected members of the activity from the cached providers; two activities
        // injected by one component get the same presenter and the same adapter.
        babyListActivityMembersInjector.injectMembers(babyListActivity);
    }

    public static final class Builder {
        private BabyListModule babyListModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the first missing part, checking the module before
         * the application component; on success it returns a new component every time.
         */
        public BabyListComponent build() {
            if (babyListModule == null) {
                throw new IllegalStateException(
                        BabyListModule.class.getCanonicalName() + " must be set");
            }

            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerBabyListComponent(this);
        }

        public Builder babyListModule(BabyListModule babyListModule) {
            // Preconditions.checkNotNull throws NullPointerException for null, so a bad argument
            // fails at this call.
            this.babyListModule = Preconditions.checkNotNull(babyListModule);
            return this;
        }

        /**
         * Required by build(); a null argument throws NullPointerException here.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
