package com.bravolio.kindergarten.module.growfragment.wheight;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public interface ISetHWeightPresenter extends IBasePresenter{
    /**
     * Sends one entry. mTag "1" means height and "2" means weight, trim is the entered value and s
     * is the date.
     */
    void addHeight(String schoolId, String studentId, String mTag, String trim, String s);
}
