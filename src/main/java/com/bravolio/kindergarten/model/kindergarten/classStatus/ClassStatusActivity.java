/*
 * Menu screen for class features, where each of five tiles opens another screen when clicked.
 * Clicks reach WidgetClickOther through the @OnClick binding, which switches on the view id.
 * Notices and homework share NotificationAnnouncementActivity and differ only in the "type" extra;
 * the album tile opens AlbumActivity, and the remaining tiles open the video and weekly recipe
 * screens.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeActivity;

public class ClassStatusActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.class_status_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.class_status), 0);


    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Every id listed here needs a matching case below; an id without one is still bound, but its
     * click does nothing.
     */
    @OnClick({R.id.relativelayout_class_pic, R.id.relativelayout_class_List, R.id.relativelayout_class_homework, R.id.relativelayout_class_video,R.id.relativelayout_class_recipe})
    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.relativelayout_class_pic://相册
                Intent intent = new Intent(this, AlbumActivity.class);
                startActivity(intent);
                break;
            case R.id.relativelayout_class_List://通知公告
                Intent intent1 = new Intent(this, NotificationAnnouncementActivity.class);
                // Type "3" selects notices; homework opens the same screen with "4".
                intent1.putExtra("type","3");
                startActivity(intent1);
                break;
            case R.id.relativelayout_class_homework://班级作业
                Intent intent2 = new Intent(this, NotificationAnnouncementActivity.class);
                intent2.putExtra("type","4");
                startActivity(intent2);
                break;
            case R.id.relativelayout_class_video://视频监控
                Intent intent3 = new Intent(this, VideoActivity.class);
                startActivity(intent3);
                break;
            case R.id.relativelayout_class_recipe://每周食谱
                Intent intent4 = new Intent(this, RecipeActivity.class);
                startActivity(intent4);
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }
}
