/*
 * Lists the people who viewed a post. The list arrives as the serializable "user_list" intent
 * extra. Each row shows a name and a role label, both parsed from the entry's string form rather
 * than from its fields. Pull-to-refresh reloads nothing: it only shows the spinner for two
 * seconds.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;

import java.util.List;

/**
 * 查看动态的人
 */
public class ShowLookPeopleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private static final String TAG = "ShowLookPeopleActivity";
    SwipeRefreshLayout srl_lookpeople_list;
    ListView lv_lookpeople;
    LookPeopleAdapter lookPeopleAdapter;
    /**
     * A raw List. Only each element's toString output is used, so its type does not matter here.
     */
    List user_list;
    private TextView tv_title;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_lookpeople;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        initView();
        initListener();
        initdata();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }
    private void initListener() {
        srl_lookpeople_list.setOnRefreshListener(this);
    }
    private void initView() {
        srl_lookpeople_list = (SwipeRefreshLayout) findViewById(R.id.srl_lookpeople_list);
        lv_lookpeople = (ListView) findViewById(R.id.listview_lookpeople);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    private void initdata() {
        setTitle(getString(R.string.look_recode), 0);
        // The adapter holds this same list object, so getCount and getItem read the entries as
        // they arrived.
        user_list  = (List) getIntent().getSerializableExtra("user_list");
        Log.i(TAG, "initdata: list = "+user_list);
        lookPeopleAdapter = new LookPeopleAdapter(user_list);
        lv_lookpeople.setAdapter(lookPeopleAdapter);

        // Sets the spinner's four colours, a 200-pixel pull distance to start a refresh, and the
        // large spinner size.
        srl_lookpeople_list.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srl_lookpeople_list.setDistanceToTriggerSync(200);
        srl_lookpeople_list.setSize(SwipeRefreshLayout.LARGE);
    }

//    查看人的信息
    public class LookPeopleAdapter extends BaseAdapter {
        private List user_list;

        public LookPeopleAdapter(List user_list) {
            super();
            this.user_list = user_list;
        }

        @Override
        public int getCount() {
            return user_list.size();
        }

        @Override
        public Object getItem(int position) {
            return user_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id means nothing once the list changes.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches the name view only for a new row. Recycled rows reuse the
            // ViewHolder kept in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with no parent, so the item layout's root layout parameters are not
                // applied from the ListView.
                convertView = LayoutInflater.from(ShowLookPeopleActivity.this).inflate(R.layout.lookpeople_item, null);
                holder.tv_lookpeople_name = (TextView) convertView.findViewById(R.id.tv_lookpeople_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Parses each entry's string form, not its fields. The name is the text between the
            // first '=' and the first ','. The flag is the text after the last "flag" up to '}',
            // with its first character (the '=') dropped. For "{name=X, flag=1}" that gives name
            // "X" and flag "1". If ',' or '}' is missing, this throws StringIndexOutOfBoundsException.
            String user_l = user_list.get(position) + "";
            String user_st = user_l.substring(user_l.indexOf("=") + 1, user_l.indexOf(","));
            String user_flags = user_l.substring(user_l.lastIndexOf("flag") + 4, user_l.indexOf("}"));
            user_flags = user_flags.substring(1);
            // Only the flag "1" gives the student label. Any other text, such as "0" or an empty
            // string, gives the teacher label.
            if ("1".equals(user_flags)) {
                user_flags = "学生";
            } else {
                user_flags = "老师";
            }
            // An entry whose name field holds null has the text "null" in its string form, and is
            // shown as anonymous with its role.
            if (user_st.equals("null")) {
                holder.tv_lookpeople_name.setText( "匿名(" + user_flags + ")");
            } else {
                holder.tv_lookpeople_name.setText(user_st + "(" + user_flags+")" );
            }
            return convertView;
        }
    }

    /**
     * Only tv_lookpeople_name is filled by getView.
     */
    class ViewHolder{
        TextView tv_lookpeople_name;
        ImageView iv_lookpeople_pic;
    }
    @Override
    public void onRefresh() {
        // 两秒后结束刷新动画
        new Handler().postDelayed(new Runnable(){
            public void run() {
                srl_lookpeople_list.setRefreshing(false);
            }
        }, 2000);
    }
}
