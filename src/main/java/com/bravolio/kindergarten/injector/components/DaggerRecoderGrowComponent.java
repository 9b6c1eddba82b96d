/*
 * Wires a RecoderGrowAcitivity: the Builder takes a RecoderGrowModule and an ApplicationComponent,
 * and build() refuses to go on unless both are set. The private constructor runs initialize once,
 * which builds cached presenter and adapter providers from the module. Those providers feed a
 * members injector that inject() applies to each activity passed in, handing all of them the same
 * presenter and adapter for the life of this component.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.RecoderGrowModule;
import com.bravolio.kindergarten.injector.modules.RecoderGrowModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.RecoderGrowModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.adapter.RecoderGrowAdapter;
import com.bravolio.kindergarten.module.growfragment.recoderGrow.IRecoderGrowPresenter;
import com.bravolio.kindergarten.module.growfragment.recoderGrow.RecoderGrowAcitivity;
import com.bravolio.kindergarten.module.growfragment.recoderGrow.RecoderGrowAcitivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerRecoderGrowComponent implements RecoderGrowComponent {
    private Provider<IRecoderGrowPresenter> providePresenterProvider;
    private Provider<RecoderGrowAdapter> provideAdapterProvider;
    private MembersInjector<RecoderGrowAcitivity> recoderGrowAcitivityMembersInjector;

    /**
     * The assert only fires when the JVM runs with assertions enabled; the real guard is that
     * build() is the only caller of this private constructor.
     */
    private DaggerRecoderGrowComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.providePresenterProvider = DoubleCheck.provider(RecoderGrowModule_ProvidePresenterFactory.create(builder.recoderGrowModule));

        // Both factories read the same module instance stored by the Builder, so the presenter and
        // the adapter come from one module configuration.
        this.provideAdapterProvider = DoubleCheck.provider(RecoderGrowModule_ProvideAdapterFactory.create(builder.recoderGrowModule));

        this.recoderGrowAcitivityMembersInjector = RecoderGrowAcitivity_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
    }

    @Override
    public void inject(RecoderGrowAcitivity recoderGrowAcitivity) {
        // Fills the activity's injected members from the memoized providers; the first inject call
        // triggers the module's provide methods, and later calls reuse their results.
        recoderGrowAcitivityMembersInjector.injectMembers(recoderGrowAcitivity);
    }

    public static final class Builder {
        private RecoderGrowModule recoderGrowModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public RecoderGrowComponent build() {
            if (recoderGrowModule == null) {
                throw new IllegalStateException(RecoderGrowModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRecoderGrowComponent(this);
        }

        public Builder recoderGrowModule(RecoderGrowModule recoderGrowModule) {
            this.recoderGrowModule = Preconditions.checkNotNull(recoderGrowModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
