/*
 * Contract for a view that receives a fetched weekly recipe list.
 */
package com.bravolio.kindergarten.module.mainfragment.everyRecipe;

import com.bravolio.kindergarten.module.base.IBaseView;
import com.bravolio.kindergarten.protocol.parent.ProRecipeList;

public interface IRecipeView extends IBaseView {

    void loadData(ProRecipeList proRecipeList);

}
