/*
 * View contract for the main screen, adding one callback that receives a version update response.
 */
package com.bravolio.kindergarten.module;

import com.bravolio.kindergarten.module.base.IBaseView;
import com.bravolio.kindergarten.protocol.parent.ProVersionUpdate;

public interface IMainActivityView extends IBaseView{
    void checkUpdateContent(ProVersionUpdate proVersionUpdate);
}
