/*
 * Inflates popup_select_pic as a full-width popup that wraps its content, with three option rows
 * and a cancel row. All four rows share the one click listener passed in. The settText methods
 * restyle, rename or hide the three option rows after construction. The cancel row has no setter
 * and keeps the text and colour from its layout.
 */
package com.bravolio.kindergarten.util.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravolio.kindergarten.R;

/**
 * 底部弹窗：三个选项和取消，点击都交给传入的监听按 id 区分，由调用方关闭弹窗
 */
public class SelectPicPopupWindow extends PopupWindow {

    /**
     * Public so that callers can reach the row views directly; the three settText methods write to
     * the first three rows through setRow.
     */
    public TextView tv_look_big_pic;
    public TextView tv_video_babydiary_share;
    public TextView tv_video_babydiary_delete;
    public TextView tv_video_babydiary_cancle;
    private final Context mContext;

    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_pic, null);
        tv_look_big_pic = (TextView) view.findViewById(R.id.tv_look_big_pic);
        tv_video_babydiary_share = (TextView) view.findViewById(R.id.tv_video_babydiary_share);
        tv_video_babydiary_delete = (TextView) view.findViewById(R.id.tv_video_babydiary_delete);
        tv_video_babydiary_cancle = (TextView) view.findViewById(R.id.tv_video_babydiary_cancle);
        tv_look_big_pic.setOnClickListener(itemsOnClick);
        tv_video_babydiary_share.setOnClickListener(itemsOnClick);
        tv_video_babydiary_delete.setOnClickListener(itemsOnClick);
        tv_video_babydiary_cancle.setOnClickListener(itemsOnClick);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a non-null background, let a tap outside
        // the popup or the back key dismiss it. The fully transparent colour leaves only the
        // layout's own look.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void settTextZero(String text, int colorRes, int visibility) {
        setRow(tv_look_big_pic, text, colorRes, visibility);
    }

    public void settTextOne(String text, int colorRes, int visibility) {
        setRow(tv_video_babydiary_share, text, colorRes, visibility);
    }

    public void settTextTwo(String text, int colorRes, int visibility) {
        setRow(tv_video_babydiary_delete, text, colorRes, visibility);
    }

    /**
     * colorRes is a colour resource id, not an ARGB value, because it goes through getColor.
     * Passing a raw colour int therefore fails the resource lookup. visibility takes View.VISIBLE,
     * INVISIBLE or GONE.
     */
    private void setRow(TextView row, String text, int colorRes, int visibility) {
        row.setText(text);
        row.setTextColor(mContext.getResources().getColor(colorRes));
        row.setVisibility(visibility);
    }
}
