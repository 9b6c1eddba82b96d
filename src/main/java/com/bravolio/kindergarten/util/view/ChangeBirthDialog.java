/*
 * A subclass that adds nothing, so it behaves exactly like its parent dialog.
 */
package com.bravolio.kindergarten.util.view;

import android.content.Context;

/**
 * 同 ChangeBirthdayDialog 的日期对话框
 */
public class ChangeBirthDialog extends ChangeBirthdayDialog {

    public ChangeBirthDialog(Context context) {
        super(context);
    }
}
