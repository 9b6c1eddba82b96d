/*
 * Injects a WeightFragment with an IWHeightFragmentPresenter and a WeightFragmentItemsAdapter,
 * both produced by one WeightFragmentModule. Configuration flows one way: setters on the Builder
 * store the module and the ApplicationComponent, build() confirms neither is missing, the
 * constructor calls initialize, and inject() later reads only the prepared members injector. The
 * providers are assigned once and cache their first result, so a component instance gives every
 * fragment it injects the same two objects.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.WeightFragmentModule;
import com.bravolio.kindergarten.injector.modules.WeightFragmentModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.WeightFragmentModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.adapter.WeightFragmentItemsAdapter;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.IWHeightFragmentPresenter;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.WeightFragment;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.WeightFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerWeightFragmentComponent implements WeightFragmentComponent {
    private Provider<IWHeightFragmentPresenter> providePresenterProvider;
    private Provider<WeightFragmentItemsAdapter> provideAdapterProvider;
    /**
     * Holds both providers; inject() relies on it being non-null, which initialize guarantees
     * before the constructor returns.
     */
    private MembersInjector<WeightFragment> weightFragmentMembersInjector;

    private DaggerWeightFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.providePresenterProvider = DoubleCheck.provider(WeightFragmentModule_ProvidePresenterFactory.create(builder.weightFragmentModule));

        // Same caching as the presenter: the adapter factory is called on the first get(), and the
        // cached adapter is returned after that.
        this.provideAdapterProvider = DoubleCheck.provider(WeightFragmentModule_ProvideAdapterFactory.create(builder.weightFragmentModule));

        this.weightFragmentMembersInjector = WeightFragment_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
    }

    @Override
    public void inject(WeightFragment weightFragment) {
        weightFragmentMembersInjector.injectMembers(weightFragment);
    }

    public static final class Builder {
        private WeightFragmentModule weightFragmentModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public WeightFragmentComponent build() {
            // Checked before the ApplicationComponent, so a Builder missing both reports the
            // module first.
            if (weightFragmentModule == null) {
                throw new IllegalStateException(WeightFragmentModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWeightFragmentComponent(this);
        }

        public Builder weightFragmentModule(WeightFragmentModule weightFragmentModule) {
            this.weightFragmentModule = Preconditions.checkNotNull(weightFragmentModule);
            return this;
        }

        /**
         * A null argument is rejected at once by checkNotNull with a NullPointerException; a
         * non-null value is then required by build().
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
