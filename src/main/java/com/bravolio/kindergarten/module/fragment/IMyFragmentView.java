/*
 * Callbacks a view implements for a completed logout and for loaded ProUserInfo data.
 */
package com.bravolio.kindergarten.module.fragment;

import com.bravolio.kindergarten.module.base.IBaseView;
import com.bravolio.kindergarten.protocol.parent.ProUserInfo;

public interface IMyFragmentView extends IBaseView {
    void logoutSuccess();

    void loadUserInfoData(ProUserInfo userInfo);

}
