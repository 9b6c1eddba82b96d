/*
 * Presenter operations for adding a new card and changing an existing one, each reporting its
 * outcome by toast.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public interface IEditBabyNamePresenter extends IBasePresenter {

    void addIdCardNum(String type, String myid, String mycar, String mytype, String schoolid);

    void changeIdCardNum(String type, String mycar, String cid);
}
