package com.bravolio.kindergarten.network;

import com.bravolio.kindergarten.protocol.parent.ProUploadVideo;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface IVideoUpLoadApi {
    @Multipart
    @POST("mv/MvUpload")
    public Observable<ProUploadVideo> upLoadVideo(@Part MultipartBody.Part file);
}
