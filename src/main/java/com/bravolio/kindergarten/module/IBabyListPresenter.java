package com.bravolio.kindergarten.module;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public interface IBabyListPresenter extends IBasePresenter {

    /**
     * 获得学生信息(即保存学生信息,并跳转到主页)
     */
    void getStudentInfo(String studentId);

    /**
     * 删除学生
     * @param studentid 根据 studentid 删除
     */
    void deleteStudent(int studentid);
}
