/*
 * Declares the presenter calls the grow-record screen makes: saving an entry from text, media
 * URLs, type and flag, and uploading a video or images.
 */
package com.bravolio.kindergarten.module.growfragment.recoderGrow;

import com.bravolio.kindergarten.module.base.IBasePresenter;

import java.util.ArrayList;

public interface IRecoderGrowPresenter extends IBasePresenter {
    /**
     * @param image_one 图片地址
     * @param video_one 视频地址
     * @param type      类型{1视频，2图片，3文本}
     */
    void addBabyGrow(String content,String image_one, String video_one, int type,int flag);

    void upLoadVideo(String video);

    void upLoadImages(ArrayList<String> images);
}
