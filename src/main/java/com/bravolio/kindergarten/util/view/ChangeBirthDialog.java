package com.bravolio.kindergarten.util.view;

import android.content.Context;

/**
 * The same date wheel dialog as ChangeBirthdayDialog, under the name AskLeaveActivity uses.
 */
public class ChangeBirthDialog extends ChangeBirthdayDialog {

    public ChangeBirthDialog(Context context) {
        super(context);
    }
}
