/*
 * Supplies a SetHWeightActivity with its presenter: the Builder gathers a SetHweightModule and an
 * ApplicationComponent, and build() validates both. initialize then wraps the module's presenter
 * factory in DoubleCheck before giving it to the activity's members injector. No adapter is
 * provided here, so the injector is created from a single provider, and inject() simply applies it
 * to each activity passed in.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.SetHweightModule;
import com.bravolio.kindergarten.injector.modules.SetHweightModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.growfragment.wheight.ISetHWeightPresenter;
import com.bravolio.kindergarten.module.growfragment.wheight.SetHWeightActivity;
import com.bravolio.kindergarten.module.growfragment.wheight.SetHWeightActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSetHweightComponent implements SetHweightComponent {
    private Provider<ISetHWeightPresenter> providePresenterProvider;
    private MembersInjector<SetHWeightActivity> setHWeightActivityMembersInjector;

    private DaggerSetHweightComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Because of DoubleCheck, repeated get() calls, such as injecting two activities through
        // this component, yield one shared presenter rather than two.
        this.providePresenterProvider = DoubleCheck.provider(SetHweightModule_ProvidePresenterFactory.create(builder.setHweightModule));

        this.setHWeightActivityMembersInjector = SetHWeightActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(SetHWeightActivity setHWeightActivity) {
        setHWeightActivityMembersInjector.injectMembers(setHWeightActivity);
    }

    public static final class Builder {
        private SetHweightModule setHweightModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * The two null checks run in the order written, so when neither setter has been called the
         * message names SetHweightModule.
         */
        public SetHweightComponent build() {
            if (setHweightModule == null) {
                throw new IllegalStateException(SetHweightModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSetHweightComponent(this);
        }

        public Builder setHweightModule(SetHweightModule setHweightModule) {
            this.setHweightModule = Preconditions.checkNotNull(setHweightModule);
            return this;
        }

        /**
         * Required by build(); a null argument throws NullPointerException here instead of being
         * stored.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
