/*
 * Callbacks the student detail presenter uses to show a loaded record, confirm a saved profile and
 * deliver an uploaded picture's URL.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import com.bravolio.kindergarten.module.base.IBaseView;
import com.bravolio.kindergarten.protocol.parent.ProStudentDetail;

public interface IBabyInfoView extends IBaseView{
    void loadStudentInfo(ProStudentDetail.StudentEntity student);

    void changeSuccess(String mLogo);

    void picUploadSuccess(String s);
}
