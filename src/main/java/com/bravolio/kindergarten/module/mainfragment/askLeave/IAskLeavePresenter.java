/*
 * Adds a leave request to the base presenter contract, taking the calling activity, the start and
 * end dates, the reason, and the student and user ids.
 */
package com.bravolio.kindergarten.module.mainfragment.askLeave;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public interface IAskLeavePresenter extends IBasePresenter {
    void askLeave(AskLeaveActivity askLeaveActivity, String date, String studentId, String reason, String userid, String enddate);
}
