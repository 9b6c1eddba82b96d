/*
 * Presenter operations for the student detail screen beyond loading: submitting the edited profile
 * fields and uploading one picture file.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import com.bravolio.kindergarten.module.base.IBasePresenter;

import java.io.File;

public interface IBabyInfoPresenter extends IBasePresenter{
    void uploadData(String mLogo, String mEdtStringName, String mEdtStringNation, String sexy, String mEdtStringHomeAddress, String date, String mEdtStringAddress);

    void postUploadPic(File file);
}
