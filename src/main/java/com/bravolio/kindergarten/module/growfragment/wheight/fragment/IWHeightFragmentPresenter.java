/*
 * Presenter contract for both the height and weight fragments: the base presenter calls, plus
 * deleting one record by id for a student.
 */
package com.bravolio.kindergarten.module.growfragment.wheight.fragment;

import com.bravolio.kindergarten.module.base.IBasePresenter;

/**
 * <p>Description  : IWHeightFragmentPresenter.</p>
 */

public interface IWHeightFragmentPresenter extends IBasePresenter {
    void deleteStudentWHeight(int id, String studentid);
}
