/*
 * Looks up the activity's list view and its two loading panels by id and assigns them to its
 * fields. On unbind it clears those fields, so the activity keeps no view references afterwards.
 */
package com.bravolio.kindergarten.module.mainfragment.monitoring;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

public class MonitoringListActivity_ViewBinding<T extends MonitoringListActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MonitoringListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required, so the layout must contain all three ids with these view types.
        target.lv_monitoring = Utils.findRequiredViewAsType(source, R.id.lv_monitoring, "field 'lv_monitoring'", ListView.class);
        target.loading_main = Utils.findRequiredViewAsType(source, R.id.loading_main, "field 'loading_main'", LinearLayout.class);
        target.loading_no_recourse = Utils.findRequiredViewAsType(source, R.id.loading_no_recourse, "field 'loading_no_recourse'", LinearLayout.class);


    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind runs, and that local is then used to
        // clear the three fields.
        T target = this.target;
        super.unbind();

        target.lv_monitoring = null;
        target.loading_main = null;
        target.loading_no_recourse = null;
    }
}
