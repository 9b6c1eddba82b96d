/*
 * Assembles the dependencies of a RecipeActivity, an IRecipePresenter and a RecipeDayAdapter, from
 * a RecipeModule. The fluent Builder gathers the module and an ApplicationComponent, and build()
 * insists on both. The constructor prepares cached providers and a members injector, and inject()
 * is the call that finally populates the activity.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.modules.RecipeModule;
import com.bravolio.kindergarten.injector.modules.RecipeModule_ProvideAdapterFactory;
import com.bravolio.kindergarten.injector.modules.RecipeModule_ProvidePresenterFactory;
import com.bravolio.kindergarten.module.adapter.RecipeDayAdapter;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.IRecipePresenter;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeActivity;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecipeComponent implements RecipeComponent {
  /**
   * Yields one presenter per component: the module runs on the first get(), and later gets reuse
   * that result.
   */
  private Provider<IRecipePresenter> providePresenterProvider;

  private Provider<RecipeDayAdapter> provideAdapterProvider;

  private MembersInjector<RecipeActivity> recipeActivityMembersInjector;

  private DaggerRecipeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(RecipeModule_ProvidePresenterFactory.create(builder.recipeModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(RecipeModule_ProvideAdapterFactory.create(builder.recipeModule));

    // Kept after both provider fields are assigned, so the injector holds the providers rather
    // than nulls.
    this.recipeActivityMembersInjector =
        RecipeActivity_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  /**
   * Injecting a second RecipeActivity through the same component gives it the same presenter and
   * adapter objects as the first.
   */
  @Override
  public void inject(RecipeActivity recipeActivity) {
    recipeActivityMembersInjector.injectMembers(recipeActivity);
  }

  public static final class Builder {
    private RecipeModule recipeModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Refuses to build with either input missing, reporting the module before the application
     * component. Every successful call returns a separate component.
     */
    public RecipeComponent build() {
      if (recipeModule == null) {
        throw new IllegalStateException(RecipeModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecipeComponent(this);
    }

    /**
     * checkNotNull turns a null argument into an immediate exception here, and the last value set
     * wins.
     */
    public Builder recipeModule(RecipeModule recipeModule) {
      this.recipeModule = Preconditions.checkNotNull(recipeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
