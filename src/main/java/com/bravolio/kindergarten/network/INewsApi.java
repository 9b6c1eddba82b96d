/*
 * Declares the app's server endpoints as a Retrofit service. Each method names a path relative to
 * the base URL of the Retrofit instance, and returns an RxJava Observable of a protocol class that
 * the configured converter fills from the response body. Every call is a GET with its arguments
 * sent as query parameters, except login, which POSTs phone and password as form fields. Every
 * method except login carries a fixed Cache-Control header of 5 or 10 seconds; its effect depends
 * on the client and cache the Retrofit instance uses. Some paths are shared by more than one
 * method and are told apart only by the parameters sent, such as parent/reviewDel and
 * director/carChange.
 */
package com.bravolio.kindergarten.network;

import com.bravolio.kindergarten.protocol.ProBabyGrowList;
import com.bravolio.kindergarten.protocol.ProGetIdCardInfo;
import com.bravolio.kindergarten.protocol.ProNewMessageNotice;
import com.bravolio.kindergarten.protocol.parent.ProAccountInfo;
import com.bravolio.kindergarten.protocol.parent.ProBabyList;
import com.bravolio.kindergarten.protocol.parent.ProCurDayKaoqin;
import com.bravolio.kindergarten.protocol.parent.ProCurMonthKaoqin;
import com.bravolio.kindergarten.protocol.parent.ProDeletediscuss;
import com.bravolio.kindergarten.protocol.parent.ProFindLearnToday;
import com.bravolio.kindergarten.protocol.parent.ProInformation;
import com.bravolio.kindergarten.protocol.parent.ProLogin;
import com.bravolio.kindergarten.protocol.parent.ProRecipeList;
import com.bravolio.kindergarten.protocol.parent.ProSchoolMiens;
import com.bravolio.kindergarten.protocol.parent.ProSchoolNewsList;
import com.bravolio.kindergarten.protocol.parent.ProStudentDetail;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.protocol.parent.ProUserInfo;
import com.bravolio.kindergarten.protocol.parent.ProVersionUpdate;
import com.bravolio.kindergarten.protocol.parent.ProWHeight;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface INewsApi {
    //检查版本更新
    @Headers("Cache-Control: public, max-age=10")
    @GET("public/VertionUpdate")
    public Observable<ProVersionUpdate> checkUpdate(@Query("apptype") String apptype);
    //退出登录
    @GET("public/cancelToken")
    @Headers("Cache-Control: public, max-age=5")
    public Observable<ProSuccess> logout(@Query("type") String type, @Query("id") String userid, @Query("token") String token);
    //单机登录
    @GET("public/onlyLogin")
    @Headers("Cache-Control: public, max-age=10")
    public Observable<ProSuccess> onlyLogin(@Query("token") String token);
    //获取动态
    @Headers("Cache-Control: public, max-age=10")
    @GET("parent/growthList")
    public Observable<ProBabyGrowList> getGrowListData(@Query("studentid") String studentid, @Query("userid") String userid, @Query("uninx") long uninx);
    //删除动态
    @GET("parent/growthDel")
    @Headers("Cache-Control: public, max-age=10")
    public Observable<ProSuccess> deleteGrow(@Query("gid") int growID);

    //点赞
    @GET("parent/reviewPublish")
    @Headers("Cache-Control: public, max-age=10")
    public Observable<ProDeletediscuss> clickGood(@Query("type") int type, @Query("ctext") String ctext, @Query("userid") String userid, @Query("gid") int gid);

    //取消赞
    @GET("parent/reviewDel")
    @Headers("Cache-Control: public, max-age=10")
    public Observable<ProSuccess> cancleClickGood(@Query("userid") String userid, @Query("gid") int gid);

    //删除评论
    @GET("parent/reviewDel")
    @Headers("Cache-Control: public, max-age=10")
    public Observable<ProSuccess> deleteDiscuss(@Query("rid") int rid, @Query("userid") String userid);

    //发布动态
    @GET("parent/growthAdd")
    @Headers("Cache-Control: public, max-age=10")
    public Observable<ProSuccess> addBabyGrow(@Query("studentid") String studentid,
                                              @Query("clsid") String clsid,
                                              @Query("title") String title,
                                              @Query("content") String content,
                                              @Query("type") int type,
                                              @Query("userid") String userid,
                                              @Query("flag") int flag,
                                              @Query("urls") String urls);



    //获取今天学什么
    @Headers("Cache-Control: public, max-age=10")
    @GET("learntoday/FindLearnToday")
    public Observable<ProFindLearnToday> getTodayLearn(@Query("curpage") int pageNo, @Query("class_id") String classId);

    //获取今日动态
    @Headers("Cache-Control: public, max-age=5")
    @GET("kaoqin/StudentStatus")
    public Observable<ProCurDayKaoqin> getDynamicRecoder(@Query("date") String date, @Query("studentid") String studentid);
    //请假
    @Headers("Cache-Control: public, max-age=5")
    @GET("kaoqin/StudentHappy")
    public Observable<ProSuccess> askLeave(@Query("date") String date, @Query("studentid") String studentid, @Query("reason") String reason, @Query("userid") String userid, @Query("enddate") String endDate);

    //获取月动态
    @Headers("Cache-Control: public, max-age=10")
    @GET("kaoqin/stuMonth")
    public Observable<ProCurMonthKaoqin> getDynamicData(@Query("date") String date, @Query("studentid") String studentid);

    //获取孩子身高体重列表
    @Headers("Cache-Control: public, max-age=10")
    @GET("abolersce/abolersceList")
    public Observable<ProWHeight> getWHeightData(@Query("studentid") String studentId, @Query("schoolid") String schoolId, @Query("pagenum") int pagenum, @Query("type") String type, @Query("data") String data);

    //删除孩子身高体重
    @Headers("Cache-Control: public, max-age=10")
    @GET("abolersce/abolersceDel")
    public Observable<ProSuccess> deleteStudentWHeight(@Query("aid") int aid, @Query("studentid") String studentId);

    //添加孩子身高体重
    @Headers("Cache-Control: public, max-age=10")
    @GET("abolersce/abolersceAdd")
    public Observable<ProSuccess> addHeight(@Query("schoolid") String schoolId,
                                            @Query("studentid") String studentId,
                                            @Query("type") String type,
                                            @Query("test") String test,
                                            @Query("foundTime") String foundTime);

    //获取孩子详情
    @Headers("Cache-Control: public, max-age=10")
    @GET("parent/StudentDetail")
    public Observable<ProStudentDetail> getStudentInfo(@Query("studentid") String schoolId);

    //用户登录
    @FormUrlEncoded
    @POST("parent/ParentLogin")
    public Observable<ProLogin> login(@Field("phone") String mobile, @Field("password") String password);


    //获取关联的孩子列表
    @Headers("Cache-Control: public, max-age=10")
    @GET("parent/RelativeMapStudentList")
    public Observable<ProBabyList> getBabyList(@Query("userid") String userId);

    //获取用户头像信息
    @Headers("Cache-Control: public, max-age=5")
    @GET("parent/UserLogo")
    public Observable<ProUserInfo> getUserInfo(@Query("userid") String userid);

    //提交修改孩子信息
    @Headers("Cache-Control: public, max-age=10")
    @GET("parent/StudentModify")
    public Observable<ProSuccess> upLoadData(@Query("userid") String userid, @Query("studentid") String studentid, @Query("logo") String logo, @Query("name") String name, @Query("nation") String code, @Query("gender") String gender, @Query("address") String address, @Query("birthdate") String birthdate, @Query("residence") String residence);

    //绑定账号
    @Headers("Cache-Control: public, max-age=10")
    @GET("parent/RelativeAddStudent")
    public Observable<ProSuccess> addAccoutNum(@Query("phone") String phone, @Query("studentid") String studentid, @Query("relative") String relative);

    //账号管理删除账号
    @Headers("Cache-Control: public, max-age=5")
    @GET("parent/RelativedelStudent")
    public Observable<ProSuccess> deleteAccoutNum(@Query("reid") int reid);

    //获取绑定列表
    @Headers("Cache-Control: public, max-age=10")
    @GET("parent/RelativeListStudent")
    public Observable<ProAccountInfo> getManageAccoutList(@Query("phone") String phone, @Query("studentid") String studentid, @Query("userid") String userid);

    //解绑孩子
    @Headers("Cache-Control: public, max-age=10")
    @GET("parent/RelativeUnmapStudent")
    public Observable<ProSuccess> deleteStudent(@Query("studentid") int studentid);


    //根据school获取食谱
    @Headers("Cache-Control: public, max-age=10")
    @GET("recipes/recipesList")
    public Observable<ProRecipeList> getRecipeList(@Query("week") String week, @Query("schoolid") String schoolid);

    //获取绑定身份证列表
    @Headers("Cache-Control: public, max-age=10")
    @GET("director/carList")
    public Observable<ProGetIdCardInfo> getBindingIdCardList(@Query("mytype") String mytype, @Query("myid") String myid);

    //绑定身份证或者更改ID
    @Headers("Cache-Control: public, max-age=10")
    @GET("director/carChange")
    public Observable<ProSuccess> addIdCardNum(@Query("type") String type, @Query("myid") String myid, @Query("mycar") String mycar, @Query("mytype") String mytype, @Query("schoolid") String schoolid);

    //删除绑定身份证号
    @Headers("Cache-Control: public, max-age=10")
    @GET("director/carChange")
    public Observable<ProSuccess> deleteIdCard(@Query("type") String type, @Query("mytype") String mytype, @Query("myid") String myid, @Query("cid") int cid);

    /**
     * Shares director/carChange with addIdCardNum and deleteIdCard, so the server has only the
     * query keys and the type value to tell an update from an add or a delete; this variant sends
     * type, mycar and cid only. Unlike deleteIdCard it takes cid as a String, which reaches the
     * server as the same text an int would: cid 42 is sent as cid=42 either way.
     */
    @Headers("Cache-Control: public, max-age=10")
    @GET("director/carChange")
    public Observable<ProSuccess> changeIdCardNum(@Query("type") String type, @Query("mycar") String mycar, @Query("cid") String cid);

    //获取新消息提醒
    @Headers("Cache-Control: public, max-age=10")
    @GET("teacher/NewMessage")
    public Observable<ProNewMessageNotice> getNewMessageNotice(@Query("schoolid") String schoolid);

    //根据schoolId获取学校相册
    @Headers("Cache-Control: public, max-age=10")
    @GET("synopsis/synopsisList")
    public Observable<ProSchoolMiens> getShowSchoolMien(@Query("schoolid") String schoolid);

    //文章列表
    @Headers("Cache-Control: public, max-age=10")
    @GET("parent/InfosList")
    public Observable<ProInformation> getInformationData(@Query("studentid") String studentid, @Query("type") int type, @Query("curpage") int pageNumber);

    //通知公告列表
    @Headers("Cache-Control: public, max-age=10")
    @GET("teacher/NoticeList")
    public Observable<ProSchoolNewsList> getSchoolNews(@Query("type") String type, @Query("curpage") int pageNumber, @Query("id") String id, @Query("teacherflag") int teacherflag);

}
