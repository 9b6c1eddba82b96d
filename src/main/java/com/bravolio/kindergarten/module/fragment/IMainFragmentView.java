/*
 * Callbacks the home fragment implements to receive the day's time-slot record, the student's
 * details and the newest notice text.
 */
package com.bravolio.kindergarten.module.fragment;

import com.bravolio.kindergarten.module.base.IBaseView;
import com.bravolio.kindergarten.protocol.parent.ProCurDayKaoqin;
import com.bravolio.kindergarten.protocol.parent.ProStudentDetail;

public interface IMainFragmentView extends IBaseView {

    void loadDynamicRecoder(ProCurDayKaoqin recoder);

    void loadStudentInfo(ProStudentDetail.StudentEntity student);

    void loadNewMessageNotice(String notice);


}
