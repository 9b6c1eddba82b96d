/*
 * Callbacks for the grow feed: first and further pages of entries, account items, an empty result,
 * a finished like, and a posted comment with its text and id.
 */
package com.bravolio.kindergarten.module.fragment;

import com.bravolio.kindergarten.module.base.IBaseView;
import com.bravolio.kindergarten.protocol.ProBabyGrowList;
import com.bravolio.kindergarten.protocol.parent.ProAccountInfo;

import java.util.List;

public interface IGrowFramentView extends IBaseView {
    void loadGrowListData(List<ProBabyGrowList.DataBean> data);

    void loadData(List<ProAccountInfo.RelistEntity> accountInfo);


    void clickGoodSuccess();

    void discusSuccess(String ctext, int rid);

    void loadMoreGrowListData(List<ProBabyGrowList.DataBean> datas);
    void loadNoData();

}
