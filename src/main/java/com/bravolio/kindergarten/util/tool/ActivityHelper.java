/*
 * Builds, but does not show, a loading dialog: a vertical, centred layout with a spinner above a
 * message string, inside an untitled dialog that tapping outside does not close.
 */
package com.bravolio.kindergarten.util.tool;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravolio.kindergarten.R;

/**
 * 创建请求时显示的加载对话框
 */
public class ActivityHelper {

    public static Dialog createLoadingDialog(Activity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels using screen density; density 2.0 gives 32 px of padding on
        // each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        TextView message = new TextView(activity);
        message.setText(R.string.loading_dialog_message);
        content.addView(message);

        Dialog dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView, or it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
