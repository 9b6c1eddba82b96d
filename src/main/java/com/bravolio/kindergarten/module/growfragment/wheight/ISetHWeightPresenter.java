package com.bravolio.kindergarten.module.growfragment.wheight;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public interface ISetHWeightPresenter extends IBasePresenter{
    /**
     * Sends one entry. type "1" means height and "2" means weight, test is the entered value and
     * foundTime is the date.
     */
    void addHeight(String schoolId, String studentId, String type, String test, String foundTime);
}
