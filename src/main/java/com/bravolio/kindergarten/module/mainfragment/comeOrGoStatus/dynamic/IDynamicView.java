/*
 * Callbacks that hand results back: the whole day response, or only the data list taken from the
 * month response.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic;

import com.bravolio.kindergarten.module.base.IBaseView;
import com.bravolio.kindergarten.protocol.parent.ProCurDayKaoqin;
import com.bravolio.kindergarten.protocol.parent.ProCurMonthKaoqin;

import java.util.List;

public interface IDynamicView extends IBaseView {

    void loadDynamicRecoder(ProCurDayKaoqin proCurDayKaoqin);
    void loadData(List<ProCurMonthKaoqin.DataBean> data);
}
