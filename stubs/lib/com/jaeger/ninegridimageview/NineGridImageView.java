// Stand-in for NineGridImageView (com.jaeger.ninegridimageview, library not served).
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine images in square cells, three to a row (two to a row for four images), each
 * made and filled by the adapter; a tapped image is reported with its index.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final int mGap;
    private NineGridImageViewAdapter<T> mAdapter;
    private ItemImageClickListener<T> mItemImageClickListener;
    private List<T> mImgDataList = new ArrayList<>();
    private int mColumnCount;
    private int mRowCount;
    private int mGridSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to the superclass here, and the gap is fixed at 4dp. The library's
     * NineGridImageView reads its gap, maximum image count and single-image size from XML
     * attributes. This stub ignores those attributes and always caps the grid at nine images.
     */
    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> listener) {
        mItemImageClickListener = listener;
    }

    /** Shows the first nine items of list through the adapter. */
    public void setImagesData(List<T> list) {
        removeAllViews();
        mImgDataList = list == null ? new ArrayList<T>() : list;
        int count = Math.min(mImgDataList.size(), MAX_COUNT);
        mColumnCount = count == 4 ? 2 : Math.min(count, 3);
        mRowCount = mColumnCount == 0 ? 0 : (count + mColumnCount - 1) / mColumnCount;
        if (mAdapter == null) {
            requestLayout();
            return;
        }
        for (int i = 0; i < count; i++) {
            final ImageView imageView = mAdapter.generateImageView(getContext());
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemImageClickListener != null) {
                        mItemImageClickListener.onItemImageClick(getContext(), imageView, index, mImgDataList);
                    }
                }
            });
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mAdapter.onDisplayImage(getContext(), imageView, mImgDataList.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        mGridSize = Math.max(0, (width - 2 * mGap) / 3);
        int height = mRowCount == 0 ? 0 : mRowCount * mGridSize + (mRowCount - 1) * mGap;
        int cellSpec = MeasureSpec.makeMeasureSpec(mGridSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % mColumnCount) * (mGridSize + mGap);
            int top = getPaddingTop() + (i / mColumnCount) * (mGridSize + mGap);
            getChildAt(i).layout(left, top, left + mGridSize, top + mGridSize);
        }
    }
}
