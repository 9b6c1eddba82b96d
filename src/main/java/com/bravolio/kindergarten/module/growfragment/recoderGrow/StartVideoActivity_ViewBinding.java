/*
 * Binds mImbVideoPlay to the imb_video_play view. findRequiredViewAsType throws if that view is
 * absent or is not a JCVideoPlayerStandard.
 */
package com.bravolio.kindergarten.module.growfragment.recoderGrow;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity_ViewBinding;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class StartVideoActivity_ViewBinding<T extends StartVideoActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public StartVideoActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mImbVideoPlay = Utils.findRequiredViewAsType(source, R.id.imb_video_play, "field 'mImbVideoPlay'", JCVideoPlayerStandard.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind so the field can still be cleared afterwards.
        T target = this.target;

        super.unbind();

        target.mImbVideoPlay = null;
    }
}
