package com.bravolio.kindergarten.model.kindergarten.instanceMessage;

/**
 * Plain data holder. Callers set the public fields directly.
 */
public class VideoEntity {
    public int duration; //视频时长
    public int size; //文件大小
    public String title;       //视频标题
    public String filePath;     //文件路径名
    public int ID; //视频ID
}
