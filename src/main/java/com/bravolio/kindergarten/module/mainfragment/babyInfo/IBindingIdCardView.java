/*
 * Callbacks the card list presenter uses to show a non-empty card list and to drop a deleted
 * card's row by position.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import com.bravolio.kindergarten.module.base.IBaseView;
import com.bravolio.kindergarten.protocol.ProGetIdCardInfo;

import java.util.List;

public interface IBindingIdCardView extends IBaseView{
    void loadData(List<ProGetIdCardInfo.CarListBean> carListBeen);

    void deleteIdCardSuccess(int position);
}
