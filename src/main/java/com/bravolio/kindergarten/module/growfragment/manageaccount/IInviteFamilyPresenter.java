package com.bravolio.kindergarten.module.growfragment.manageaccount;

import com.bravolio.kindergarten.module.base.IBasePresenter;

/**
 * Presenter contract for the family list: IBasePresenter's loading calls plus deleting one entry
 * by id.
 */
public interface IInviteFamilyPresenter extends IBasePresenter {
    void deleteStudent(int reid);
}
