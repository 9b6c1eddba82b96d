/*
 * Callbacks the presenter invokes on the screen with uploaded media URLs and after a successful
 * save.
 */
package com.bravolio.kindergarten.module.growfragment.recoderGrow;

import com.bravolio.kindergarten.module.base.IBaseView;

public interface IRecoderGrowView extends IBaseView {
    void loadVideoUrl(String imagUrl,String videoUrl);

    void loadImagUrl(String imagUrl);

    void upLoadSuccess();
}
