/*
 * Adds deleting one card to the base presenter; position is echoed back so the view can drop that
 * row.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public interface IBindingIdCardPresenter extends IBasePresenter{
    void deleteIdCard(String myid, String mytype, int cid,int position);
}
