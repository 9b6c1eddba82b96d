/*
 * Shows one row per camera bean, with its name and opening-time text, and forwards a tap on a
 * row's play button to a single registered listener along with the row position. It reads straight
 * from the list it was given, so the caller changes that list and calls notifyDataSetChanged to
 * refresh. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.bravolio.kindergarten.module.mainfragment.monitoring;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.videogo.exception.BaseException;

import java.util.List;

public class MonitoringListAdapter extends BaseAdapter {
    private static final String TAG = "CameraListAdapter";

    private Context mContext = null;
    /**
     * Set after construction; until it is set, play taps are ignored.
     */
    private OnClickListener mListener;

    /**
     * Not copied: the caller's list object is used directly for the count and the row data.
     */
    List<RecyclerBean> recyclerBeans;

    public interface OnClickListener {
        void onPlayClick(BaseAdapter adapter, View view, int position)
                throws BaseException;
    }

    public MonitoringListAdapter(Context context, List<RecyclerBean> recyclerBeans) {
        mContext = context;
        this.recyclerBeans = recyclerBeans;
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return recyclerBeans.size();
    }

    @Override
    public Object getItem(int position) {
        RecyclerBean recyclerBean = null;

        // A position outside 0 to count minus 1 gives null rather than throwing.
        if (position >= 0 && getCount() > position) {
            recyclerBean = recyclerBeans.get(position);
        }

        return recyclerBean;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. Its child views and the
        // shared click listener are set up once here and stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cameralist_small_item, null);
            viewHolder.iconIv = (ImageView) convertView.findViewById(R.id.item_icon);
            viewHolder.iconIv.setDrawingCacheEnabled(false);
            viewHolder.iconIv.setWillNotCacheDrawing(true);
            viewHolder.playBtn = (ImageView) convertView.findViewById(R.id.item_play_btn);
            viewHolder.tv_deviceName = (TextView) convertView.findViewById(R.id.tv_deviceName);
            viewHolder.tv_open_day_time = (TextView) convertView.findViewById(R.id.tv_open_day_time);
            viewHolder.playBtn.setOnClickListener(mOnClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, not just on inflation, because a recycled row may now show a
        // different position, and the click handler reads the position from this tag.
        viewHolder.playBtn.setTag(position);

        viewHolder.tv_deviceName.setText(recyclerBeans.get(position).getDeviceName());
        String describeTime = recyclerBeans.get(position).getDescribeTime();
        Log.i(TAG, "getView: describeTime= " + describeTime);
        viewHolder.tv_open_day_time.setText(describeTime);

        return convertView;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position comes from the tag set in getView, so it matches the row as it was
                // last bound.
                int position = (Integer) v.getTag();
                switch (v.getId()) {
                    case R.id.item_play_btn:
                        try {
                            mListener.onPlayClick(MonitoringListAdapter.this, v, position);
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public static class ViewHolder {
        public ImageView iconIv;
        public ImageView playBtn;
        public TextView tv_deviceName;
        public TextView tv_open_day_time;
    }
}
