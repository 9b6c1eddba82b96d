/*
 * Holds a video file and a video id in static fields.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import java.io.File;

public class VideoFile {
    //获取Video视频文件地址
    public static File file;
    public static int mvid;
}
