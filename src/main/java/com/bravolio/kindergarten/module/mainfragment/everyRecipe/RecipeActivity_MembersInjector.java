/*
 * Fills RecipeActivity's @Inject fields for Dagger: the presenter goes through the base activity's
 * injector and the day adapter comes straight from its provider. An instance keeps both providers
 * from create or the constructor. Each injectMembers call asks both providers for a value.
 */
package com.bravolio.kindergarten.module.mainfragment.everyRecipe;

import com.bravolio.kindergarten.module.adapter.RecipeDayAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeActivity_MembersInjector implements MembersInjector<RecipeActivity> {
  private final Provider<IRecipePresenter> mPresenterProvider;

  private final Provider<RecipeDayAdapter> racipeDayAdapterProvider;

  public RecipeActivity_MembersInjector(
      Provider<IRecipePresenter> mPresenterProvider,
      Provider<RecipeDayAdapter> racipeDayAdapterProvider) {
    // Java assertions reject null providers, but only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert racipeDayAdapterProvider != null;
    this.racipeDayAdapterProvider = racipeDayAdapterProvider;
  }

  public static MembersInjector<RecipeActivity> create(
      Provider<IRecipePresenter> mPresenterProvider,
      Provider<RecipeDayAdapter> racipeDayAdapterProvider) {
    return new RecipeActivity_MembersInjector(mPresenterProvider, racipeDayAdapterProvider);
  }

  @Override
  public void injectMembers(RecipeActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, then the adapter, each from get on its provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.racipeDayAdapter = racipeDayAdapterProvider.get();
  }

  /**
   * Sets only the adapter field and leaves the presenter as it is.
   */
  public static void injectRacipeDayAdapter(
      RecipeActivity instance, Provider<RecipeDayAdapter> racipeDayAdapterProvider) {
    instance.racipeDayAdapter = racipeDayAdapterProvider.get();
  }
}
