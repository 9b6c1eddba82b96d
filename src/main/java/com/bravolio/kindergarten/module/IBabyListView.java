/*
 * Callbacks that BabyListPresenter makes on the baby list screen: a non-empty student list, an
 * empty result, the detail of a tapped student, and the response to a delete request.
 */
package com.bravolio.kindergarten.module;

import com.bravolio.kindergarten.module.base.IBaseView;
import com.bravolio.kindergarten.protocol.parent.ProBabyList;
import com.bravolio.kindergarten.protocol.parent.ProStudentDetail;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;

import java.util.List;

public interface IBabyListView extends IBaseView {
    void loadData(List<ProBabyList.StudentsEntity> data);

    void loadNoData();

    /**
     * 加载学生信息
     * @param student 学生详情
     */
    void loadStudentInfo(ProStudentDetail.StudentEntity student);

    /**
     * 删除学生信息返回
     */
    void callBackIsSuccess(ProSuccess success);
}
