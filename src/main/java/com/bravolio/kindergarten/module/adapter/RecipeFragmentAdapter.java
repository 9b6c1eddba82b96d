/*
 * Lists the dishes of a recipe, each row with a photo, a title and a content text. The recipe
 * fragment's activity is the context for both the base adapter and Glide.
 */
package com.bravolio.kindergarten.module.adapter;

import android.widget.ImageView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeFragment;
import com.bravolio.kindergarten.protocol.parent.ProRecipeList;
import com.bumptech.glide.Glide;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class RecipeFragmentAdapter extends BaseQuickAdapter<ProRecipeList.DataEntity.GiftedEntity> {



    public RecipeFragmentAdapter(RecipeFragment fragment) {
        super(fragment.getActivity());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_recipe;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProRecipeList.DataEntity.GiftedEntity item) {
        // The image name is appended to a fixed image host prefix; if loading fails, the meal
        // drawable is shown instead.
        Glide.with(mContext).load("https://img.example/images/"+item.getImg()).error(R.drawable.meal).into((ImageView) holder.getConvertView().findViewById(R.id.iv_meal));

       
        holder.setText(R.id.tv_meal,item.getTitle());
        holder.setText(R.id.tv_food,item.getContent());
      
    }
}
