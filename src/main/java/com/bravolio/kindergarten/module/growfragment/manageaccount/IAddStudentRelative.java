/*
 * Presenter contract for adding a family account: IBasePresenter's loading calls plus addStudent.
 */
package com.bravolio.kindergarten.module.growfragment.manageaccount;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public interface IAddStudentRelative extends IBasePresenter {

    void addStudent(String studentid, String phone, String relative);

}
