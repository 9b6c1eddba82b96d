/*
 * Builds a list with one row per day: the date, the weekday and a strip of that day's albums. Each
 * album shows its title, decoded memo, photo count and a cover that Glide loads from a fixed
 * prefix. The row count comes from lists, while getView reads dates and weeks at the same
 * position, so those two need at least as many entries. Recycled rows have their strip rebuilt on
 * every call.
 */
package com.gary.update;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.kindergarten.classStatus.ImageListActivity;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bumptech.glide.Glide;

import java.net.URLDecoder;
import java.util.List;

/**
 * 按天分组的班级相册：每天一行，显示日期、星期和当天的相册；
 * 三个列表按下标对应，由调用方修改后 notifyDataSetChanged。
 * 点击相册打开 ImageListActivity，传入相册的 "id" 和 "memo"
 */
public class AlbumImageAdapter extends BaseAdapter {
    /**
     * The album's image name is appended to this prefix unchanged to form the cover address.
     */
    private static final String IMAGE_PATH = "https://img.photo-host.example/images/";

    private Context context;
    private List<String> dates;
    private List<List<RecyclerBean>> lists;
    private List<String> weeks;

    public AlbumImageAdapter(Context context, List<String> dates, List<List<RecyclerBean>> lists, List<String> weeks) {
        this.context = context;
        this.dates = dates;
        this.lists = lists;
        this.weeks = weeks;
    }

    @Override
    public int getCount() {
        // Only lists is counted: if dates or weeks is shorter, getView throws
        // IndexOutOfBoundsException for the extra positions.
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A recycled row is reused as it is; only its texts and album strip are replaced below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gary_album_day_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.gary_album_date)).setText(dates.get(position));
        ((TextView) convertView.findViewById(R.id.gary_album_week)).setText(weeks.get(position));

        LinearLayout albums = (LinearLayout) convertView.findViewById(R.id.gary_album_list);
        // Needed because a recycled row still holds the previous day's album views; without this,
        // albums from earlier days would pile up in the strip.
        albums.removeAllViews();
        for (final RecyclerBean album : lists.get(position)) {
            // Inflated with albums as the parent but not attached, so its layout parameters suit
            // the LinearLayout and addView below attaches it once. The count text is the number
            // followed by "张", e.g. 12 gives "12张".
            View item = inflater.inflate(R.layout.gary_album_item, albums, false);
            ((TextView) item.findViewById(R.id.gary_album_name)).setText(album.getTitle());
            ((TextView) item.findViewById(R.id.gary_album_memo)).setText(decode(album.getMemo()));
            ((TextView) item.findViewById(R.id.gary_album_count)).setText(album.getCount() + "张");
            ImageView cover = (ImageView) item.findViewById(R.id.gary_album_cover);
            // Glide binds the request to context, and loading into a reused cover view replaces
            // whatever image it showed before.
            Glide.with(context).load(IMAGE_PATH + album.getImage()).into(cover);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageListActivity.class);
                    // The memo is passed still encoded, not in the decoded form shown in the row.
                    intent.putExtra("id", album.getId());
                    intent.putExtra("memo", album.getMemo());
                    context.startActivity(intent);
                }
            });
            albums.addView(item);
        }
        return convertView;
    }

    /**
     * memo 是 URL 编码的（ImageListActivity 同样解码）
     */
    private static String decode(String memo) {
        // For example, "a%20b+c" decodes to "a b c", since URLDecoder turns both "%20" and "+"
        // into spaces.
        try {
            return URLDecoder.decode(memo, "UTF-8");
        } catch (Exception e) {
            // A malformed escape such as a lone "%" makes decode throw, so the raw memo is shown.
            // A null memo also throws and comes back as null.
            return memo;
        }
    }
}
