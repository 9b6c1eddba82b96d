/*
 * Backs a grid of album images. Each cell is an ImageView that Glide fills from IMAGE_URL plus the
 * item's path, and a failed load shows R.drawable.logo. The count and items come straight from the
 * list passed in, which is held as given, so changes to it appear after notifyDataSetChanged.
 */
package com.bravolio.kindergarten.model.kindergarten.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.protocol.parent.ProImageList;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 相册图片网格：每格按图片路径从图片服务器加载，裁剪填满
 */
public class ImageGridAdapter extends BaseAdapter {

    private static final String IMAGE_URL = "https://img.photo-host.example/images/";
    /**
     * Cell height in dp; getView scales it to pixels by the screen density.
     */
    private static final int CELL_HEIGHT_DP = 100;

    private final Context mContext;
    private final List<ProImageList.ImagesBean> mImages;

    public ImageGridAdapter(Context context, List<ProImageList.ImagesBean> images) {
        mContext = context;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public ProImageList.ImagesBean getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell from the grid is reused as is; only a newly created cell gets its size
        // and scale type, since a recycled one already has them.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // Truncates dp times density to whole pixels: 100 × 2.0 gives 200 px, and 100 × 2.625
            // gives 262 px.
            int height = (int) (CELL_HEIGHT_DP * mContext.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The load runs on every call, including for reused cells, so the new request replaces the
        // image the cell showed for an earlier position.
        Glide.with(mContext).load(IMAGE_URL + mImages.get(position).getPath())
                .error(R.drawable.logo)
                .into(imageView);
        return imageView;
    }
}
