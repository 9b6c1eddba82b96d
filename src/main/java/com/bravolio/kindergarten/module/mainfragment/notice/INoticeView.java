/*
 * Defines the callbacks the notice presenter drives: the inherited list-loading calls carry pages
 * of notices, and loadSchoolMienData hands over one school mien entry for the header image.
 */
package com.bravolio.kindergarten.module.mainfragment.notice;

import com.bravolio.kindergarten.module.base.ILoadDataView;
import com.bravolio.kindergarten.protocol.parent.ProSchoolMiens;
import com.bravolio.kindergarten.protocol.parent.ProSchoolNewsList;

import java.util.List;

/**
 * 学校公告和班级通知加载绑定View
 */
public interface INoticeView extends ILoadDataView<List<ProSchoolNewsList.NoticesBean>> {

    void loadSchoolMienData(ProSchoolMiens.SitelistEntity sitelistEntity);
}
