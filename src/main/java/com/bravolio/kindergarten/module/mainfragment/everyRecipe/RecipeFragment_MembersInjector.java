/*
 * Fills RecipeFragment's @Inject fields for Dagger: the base presenter goes through the base
 * fragment's injector and the recipe adapter comes straight from its provider. An instance comes
 * from create or the constructor and keeps the two providers. Each injectMembers call asks both
 * providers for a value.
 */
package com.bravolio.kindergarten.module.mainfragment.everyRecipe;

import com.bravolio.kindergarten.module.adapter.RecipeFragmentAdapter;
import com.bravolio.kindergarten.module.base.BaseFragment_MembersInjector;
import com.bravolio.kindergarten.module.base.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeFragment_MembersInjector implements MembersInjector<RecipeFragment> {
  private final Provider<IBasePresenter> mPresenterProvider;

  private final Provider<RecipeFragmentAdapter> recipeFragmentAdapterProvider;

  public RecipeFragment_MembersInjector(
      Provider<IBasePresenter> mPresenterProvider,
      Provider<RecipeFragmentAdapter> recipeFragmentAdapterProvider) {
    // Null providers are caught only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert recipeFragmentAdapterProvider != null;
    this.recipeFragmentAdapterProvider = recipeFragmentAdapterProvider;
  }

  public static MembersInjector<RecipeFragment> create(
      Provider<IBasePresenter> mPresenterProvider,
      Provider<RecipeFragmentAdapter> recipeFragmentAdapterProvider) {
    return new RecipeFragment_MembersInjector(mPresenterProvider, recipeFragmentAdapterProvider);
  }

  @Override
  public void injectMembers(RecipeFragment instance) {
    // Fails at once on a null fragment, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the adapter, each from get on its provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.recipeFragmentAdapter = recipeFragmentAdapterProvider.get();
  }

  /**
   * Sets only the adapter field, calling get on the provider once.
   */
  public static void injectRecipeFragmentAdapter(RecipeFragment instance,
      Provider<RecipeFragmentAdapter> recipeFragmentAdapterProvider) {
    instance.recipeFragmentAdapter = recipeFragmentAdapterProvider.get();
  }
}
