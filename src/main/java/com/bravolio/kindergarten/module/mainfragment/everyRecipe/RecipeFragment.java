/*
 * Lists the recipe items passed in through newInstance and opens an image browser at the tapped
 * item. newInstance packs the items into the fragment's arguments. initViews unpacks them into
 * mData, hands them to the injected adapter and shows an empty message when there are none.
 * initListener routes item clicks to onItemClick, which builds the image list from the same mData.
 */
package com.bravolio.kindergarten.module.mainfragment.everyRecipe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerRecipeFragmentComponent;
import com.bravolio.kindergarten.injector.modules.RecipeFragmentModule;
import com.bravolio.kindergarten.model.kindergarten.classStatus.AlbumImageBrowserActivity;
import com.bravolio.kindergarten.module.adapter.RecipeFragmentAdapter;
import com.bravolio.kindergarten.module.base.BaseFragment;
import com.bravolio.kindergarten.protocol.parent.ProRecipeList;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecipeFragment extends BaseFragment implements OnRecyclerViewItemClickListener {

    @BindView(R.id.rv_news_list)
    RecyclerView mRvRecipeList;

    private static final String DATALIST = "data_list";
    private static final String TAG = "RecipeFragment";

    /**
     * Starts empty, so initViews still has a list when no arguments were set.
     */
    ArrayList<ProRecipeList.DataEntity.GiftedEntity> mData = new ArrayList<>();

    @Inject
    RecipeFragmentAdapter recipeFragmentAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_recipe;
    }

    @Override
    protected void initInjector() {
        DaggerRecipeFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .recipeFragmentModule(new RecipeFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // Reads back the list that newInstance stored under DATALIST.
            mData = getArguments().getParcelableArrayList(DATALIST);
        }
        RecyclerViewHelper.initRecyclerViewV(mContext, mRvRecipeList, recipeFragmentAdapter);
        recipeFragmentAdapter.updateItems(mData);

        // The loading state is dropped once the items are in the adapter; an empty list then
        // switches to the no-data view with its message.
        hideLoading();
        if (mData.size() == 0) {
            showNoData();
            mEmptyLayout.setEmptyMessage("暂无食谱!");
        }
    }

    @Override
    protected void initListener() {
        recipeFragmentAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void WidgetClickOther(View v) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    public static Fragment newInstance(List<ProRecipeList.DataEntity.GiftedEntity> mData) {
        RecipeFragment fragment = new RecipeFragment();
        // The items are copied into an ArrayList because Bundle.putParcelableArrayList only
        // accepts an ArrayList; the loop adds the same item references.
        ArrayList<ProRecipeList.DataEntity.GiftedEntity> mData1 = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            mData1.add(mData.get(i));
        }
        Bundle args = new Bundle();
        Logger.e("size" + mData1.size());
        args.putParcelableArrayList(DATALIST, mData1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Collects every item's image in mData order, so position indexes the tapped item's image
        // within the list sent to the browser.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i).getImg());
        }
        Intent intent = new Intent(mContext, AlbumImageBrowserActivity.class);
        // The extras are keyed "pos" and "list", and the receiving activity must read the same
        // keys.
        intent.putExtra("pos", position);
        intent.putStringArrayListExtra("list", list);
        startActivity(intent);
    }
}
