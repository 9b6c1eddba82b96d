/*
 * Assembles what a RecipeFragment needs injected: the Builder collects a RecipeFragmentModule and
 * an ApplicationComponent, build() rejects a missing one, and initialize turns the module's
 * presenter and adapter factories into cached providers that feed a members injector. inject()
 * then fills each fragment from those providers, so every fragment injected through one component
 * instance shares one presenter and one adapter.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.RecipeFragmentModule;
import com.bravolio.kindergarten.injector.modules.RecipeFragmentModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.RecipeFragmentModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.adapter.RecipeFragmentAdapter;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeFragment;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerRecipeFragmentComponent implements RecipeFragmentComponent {
    private Provider<IBasePresenter> providePresenterProvider;
    private Provider<RecipeFragmentAdapter> provideAdapterProvider;
    private MembersInjector<RecipeFragment> recipeFragmentMembersInjector;

    private DaggerRecipeFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // DoubleCheck caches the factory's result: the module's provide method runs on the first
        // get(), and each later get() returns that same presenter.
        this.providePresenterProvider = DoubleCheck.provider(RecipeFragmentModule_ProvidePresenterFactory.create(builder.recipeFragmentModule));

        this.provideAdapterProvider = DoubleCheck.provider(RecipeFragmentModule_ProvideAdapterFactory.create(builder.recipeFragmentModule));

        // Must come after the two provider assignments, because the injector captures the provider
        // fields as they stand at this point; run earlier, it would receive nulls.
        this.recipeFragmentMembersInjector = RecipeFragment_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
    }

    @Override
    public void inject(RecipeFragment recipeFragment) {
        recipeFragmentMembersInjector.injectMembers(recipeFragment);
    }

    public static final class Builder {
        private RecipeFragmentModule recipeFragmentModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public RecipeFragmentComponent build() {
            if (recipeFragmentModule == null) {
                // Checked in build() rather than at injection time, so a forgotten setter fails at
                // once with the module's class name in the message.
                throw new IllegalStateException(RecipeFragmentModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRecipeFragmentComponent(this);
        }

        public Builder recipeFragmentModule(RecipeFragmentModule recipeFragmentModule) {
            // checkNotNull throws NullPointerException on null, so build() can see a null module
            // only if this setter was never called.
            this.recipeFragmentModule = Preconditions.checkNotNull(recipeFragmentModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
