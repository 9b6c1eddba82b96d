/*
 * Contract for asking the presenter for one week's recipe list.
 */
package com.bravolio.kindergarten.module.mainfragment.everyRecipe;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public interface IRecipePresenter extends IBasePresenter {

    void getRecipeList(String week);
}
