/*
 * Declares the multipart upload endpoints as a Retrofit service, each returning an RxJava
 * Observable of the upload result: one video part, several image parts keyed by part name, or a
 * single image part.
 */
package com.bravolio.kindergarten.network;

import com.bravolio.kindergarten.protocol.parent.ProUploadImg;
import com.bravolio.kindergarten.protocol.parent.ProUploadVideo;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface IVideoUpLoadApi {
    @Multipart
    @POST("mv/MvUpload")
    public Observable<ProUploadVideo> upLoadVideo(@Part MultipartBody.Part file);

    //上传图片（多张）
    @Multipart
    @POST("parent/ImageUpload/")
    public Observable<ProUploadImg> postUploadPics(@PartMap Map<String, RequestBody> files);

    //上传图片（一张）
    @Multipart
    @POST("parent/ImageUpload/")
    public Observable<ProUploadImg> postUploadPic(@Part MultipartBody.Part file);
}
