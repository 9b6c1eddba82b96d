/*
 * Fetches one week's recipes for one school and hands successful responses to the view. The school
 * id is fixed at construction. getRecipeList passes the week key and that id to RetrofitService
 * and runs the result through the view's bindToLife transformer. It calls loadData only when the
 * response code is 0.
 */
package com.bravolio.kindergarten.module.mainfragment.everyRecipe;

import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProRecipeList;

import rx.Subscriber;

public class RecipePresenter implements IRecipePresenter {

    private final IRecipeView mView;
    private final String mSchoolid;

    public RecipePresenter(RecipeActivity mActivity, String schoolid) {
        mView = mActivity;
        mSchoolid = schoolid;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getRecipeList(String week) {
        RetrofitService.getRecipeList(week, mSchoolid).compose(mView.<ProRecipeList>bindToLife()).subscribe(new Subscriber<ProRecipeList>() {
            @Override
            public void onCompleted() {

            }

            // A failed request reaches no view method, so the screen keeps whatever it showed
            // before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ProRecipeList proRecipeList) {
                // A response with any nonzero code is dropped in the same way.
                if (proRecipeList.getCode() == 0) mView.loadData(proRecipeList);
            }
        });
    }
}
