/*
 * Static facade over two Retrofit interfaces. Each public method forwards its arguments to
 * INewsApi or IVideoUpLoadApi and wraps the returned Observable, so the request subscribes on the
 * io scheduler and delivers on the Android main thread. The interfaces are created lazily on first
 * use by a synchronized init. That init builds one OkHttpClient with a header interceptor and
 * fixed timeouts, and chooses the test or production base URL from User.isTest. Because the URL is
 * fixed at that first call, later changes to User.isTest do not affect this process. A few methods
 * add constant arguments or reorder parameters before forwarding.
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
import com.bravolio.kindergarten.protocol.parent.ProUploadImg;
import com.bravolio.kindergarten.protocol.parent.ProUploadVideo;
import com.bravolio.kindergarten.protocol.parent.ProUserInfo;
import com.bravolio.kindergarten.protocol.parent.ProVersionUpdate;
import com.bravolio.kindergarten.protocol.parent.ProWHeight;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.tool.SharedPreferencesTool;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit 网络请求：在 io 线程请求，在主线程回调
 */
public class RetrofitService {
    /**
     * There are two base URLs, and init picks one of them a single time according to User.isTest.
     */
    private static final String HOST = "https://www.parent-portal.example/bzb/";
    private static final String TEST_HOST = "http://www.parent-portal.example:8085/bzb/";

    //家长端
    private static final int TEACHER_FLAG = 0;
    //director/carChange 的删除操作
    private static final String DELETE_CARD_TYPE = "3";

    /**
     * Both services come from the same Retrofit instance and are null until init runs. init checks
     * only sNewsService because both are assigned in the same call.
     */
    private static INewsApi sNewsService;
    private static IVideoUpLoadApi sVideoUpLoadService;

    /**
     * 与 NetworkUtil 相同的请求头
     */
    private static final Interceptor sHeaderInterceptor = new Interceptor() {
        // The headers are read on every request, so a new login or a changed "mycode" preference
        // applies without rebuilding the client. header() replaces any existing value. A null user
        // id leaves that header out, while BaseProtocol.getRequestParams sends it empty.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            String userid = User.getUserId(HomeApplication.applicationContext);
            if (userid != null) {
                builder.header("userid", userid);
            }
            builder.header("mytype", "1");
            builder.header("myos", "Android");
            builder.header("mycode", String.valueOf(SharedPreferencesTool.getParam(HomeApplication.applicationContext, "mycode", "")));
            return chain.proceed(builder.build());
        }
    };

    /**
     * The method is synchronized and returns early, so the client is built at most once. If two
     * threads call news() together, they enter one after the other, and the second sees
     * sNewsService set and returns.
     */
    private static synchronized void init() {
        if (sNewsService != null) {
            return;
        }
        // Writes are allowed 60 seconds against 20 for connecting and reading, which matters for
        // the multipart upload methods at the end of this class.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(sHeaderInterceptor)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // Gson turns response bodies into the Pro* types, and the RxJava adapter lets the
        // interface methods return Observables.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(User.isTest ? TEST_HOST : HOST)
                .build();
        sNewsService = retrofit.create(INewsApi.class);
        sVideoUpLoadService = retrofit.create(IVideoUpLoadApi.class);
    }

    /**
     * Each accessor calls init first, so callers never have to initialize the class themselves.
     */
    private static INewsApi news() {
        init();
        return sNewsService;
    }

    private static IVideoUpLoadApi upload() {
        init();
        return sVideoUpLoadService;
    }

    /**
     * io 线程请求，主线程回调
     */
    private static <T> Observable<T> _schedule(Observable<T> observable) {
        // subscribeOn runs the call on io and unsubscribeOn keeps cancellation off the main
        // thread. observeOn delivers results and errors on the main thread, so subscribers may
        // update views directly.
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /************************************ 用户 *******************************************/

    public static Observable<ProLogin> login(String phone, String password) {
        // Login takes the phone number and password as given; they are not checked or changed
        // here.
        return _schedule(news().login(phone, password));
    }

    public static Observable<ProSuccess> logout(String type, String userid, String token) {
        return _schedule(news().logout(type, userid, token));
    }

    public static Observable<ProUserInfo> getUserInfo(String userid) {
        return _schedule(news().getUserInfo(userid));
    }

    public static Observable<ProVersionUpdate> checkUpdate(String apptype) {
        return _schedule(news().checkUpdate(apptype));
    }

    /************************************ 孩子 *******************************************/

    public static Observable<ProBabyList> getBabyList(String userid) {
        // The user id is passed as a string; the children come back in ProBabyList.students.
        return _schedule(news().getBabyList(userid));
    }

    public static Observable<ProStudentDetail> getStudentInfo(String studentid) {
        return _schedule(news().getStudentInfo(studentid));
    }

    /**
     * The student id is an int here, while getStudentInfo above takes it as a string.
     */
    public static Observable<ProSuccess> deleteStudent(int studentid) {
        return _schedule(news().deleteStudent(studentid));
    }

    public static Observable<ProSuccess> upLoadData(String userid, String studentid, String logo, String name, String nation,
                                                    String gender, String address, String birthdate, String residence) {
        // All nine values are forwarded as strings in the same order, with no checks or
        // conversion.
        return _schedule(news().upLoadData(userid, studentid, logo, name, nation, gender, address, birthdate, residence));
    }

    /************************************ 家人账号 *******************************************/

    public static Observable<ProAccountInfo> getManageAccoutList(String phone, String studentid, String userid) {
        return _schedule(news().getManageAccoutList(phone, studentid, userid));
    }

    public static Observable<ProSuccess> addAccoutNum(String phone, String studentid, String relative) {
        return _schedule(news().addAccoutNum(phone, studentid, relative));
    }

    public static Observable<ProSuccess> deleteStudentRelative(int reid) {
        // The public name differs from the interface method: this forwards the relation id to
        // deleteAccoutNum.
        return _schedule(news().deleteAccoutNum(reid));
    }

    /************************************ 考勤、请假 *******************************************/

    public static Observable<ProCurDayKaoqin> getDynamicRecoder(String date, String studentid) {
        // This returns one day's record as ProCurDayKaoqin; getDynamicData below returns a month
        // as ProCurMonthKaoqin.
        return _schedule(news().getDynamicRecoder(date, studentid));
    }

    public static Observable<ProCurMonthKaoqin> getDynamicData(String date, String studentid) {
        return _schedule(news().getDynamicData(date, studentid));
    }

    public static Observable<ProSuccess> askLeave(String date, String studentid, String reason, String userid, String enddate) {
        return _schedule(news().askLeave(date, studentid, reason, userid, enddate));
    }

    /************************************ 成长 *******************************************/

    public static Observable<ProBabyGrowList> getGrowListData(String studentid, String userid, long uninx) {
        // uninx is forwarded unchanged as a long alongside the student and user ids.
        return _schedule(news().getGrowListData(studentid, userid, uninx));
    }

    public static Observable<ProSuccess> addBabyGrow(String studentid, String clsid, String title, String content,
                                                     int type, String userid, int flag, String urls) {
        // type and flag are ints and urls is one string; all eight values go through unchanged and
        // in order.
        return _schedule(news().addBabyGrow(studentid, clsid, title, content, type, userid, flag, urls));
    }

    public static Observable<ProSuccess> deleteGrow(int gid) {
        return _schedule(news().deleteGrow(gid));
    }

    public static Observable<ProDeletediscuss> clickGood(int type, String ctext, String userid, int gid) {
        // The result is a ProDeletediscuss whose rid a caller can keep and later pass to
        // deleteDiscuss.
        return _schedule(news().clickGood(type, ctext, userid, gid));
    }

    public static Observable<ProSuccess> cancleClickGood(int gid, String userid) {
        // Parameters are swapped on the way through: callers pass (gid, userid) and the interface
        // receives (userid, gid).
        return _schedule(news().cancleClickGood(userid, gid));
    }

    public static Observable<ProSuccess> deleteDiscuss(int rid, String userid) {
        return _schedule(news().deleteDiscuss(rid, userid));
    }

    /************************************ 身高体重 *******************************************/

    public static Observable<ProWHeight> getWHeightData(String studentid, String schoolid, int page, String type, String data) {
        // This is a paged query; page and the type and data filters are passed through unchanged.
        return _schedule(news().getWHeightData(studentid, schoolid, page, type, data));
    }

    public static Observable<ProSuccess> addHeight(String schoolid, String studentid, String type, String test, String foundTime) {
        return _schedule(news().addHeight(schoolid, studentid, type, test, foundTime));
    }

    public static Observable<ProSuccess> deleteStudentWHeight(int aid, String studentid) {
        return _schedule(news().deleteStudentWHeight(aid, studentid));
    }

    /************************************ 食谱、公告、今日所学、文章 *******************************************/

    public static Observable<ProRecipeList> getRecipeList(String week, String schoolid) {
        return _schedule(news().getRecipeList(week, schoolid));
    }

    public static Observable<ProSchoolNewsList> getSchoolNews(String type, int page, String id) {
        // The fixed TEACHER_FLAG (0) is added as the fourth argument, so callers of getSchoolNews
        // never choose it.
        return _schedule(news().getSchoolNews(type, page, id, TEACHER_FLAG));
    }

    public static Observable<ProNewMessageNotice> getNewMessageNotice(String schoolid) {
        return _schedule(news().getNewMessageNotice(schoolid));
    }

    public static Observable<ProSchoolMiens> getShowSchoolMien(String schoolid) {
        return _schedule(news().getShowSchoolMien(schoolid));
    }

    public static Observable<ProFindLearnToday> getTodayLearn(int page, String classid) {
        // The page number and class id are forwarded; the result is ProFindLearnToday.
        return _schedule(news().getTodayLearn(page, classid));
    }

    public static Observable<ProInformation> getInformationData(String studentid, int type, int page) {
        return _schedule(news().getInformationData(studentid, type, page));
    }

    /************************************ 卡号 *******************************************/

    public static Observable<ProGetIdCardInfo> getBindingIdCardList(String mytype, String myid) {
        return _schedule(news().getBindingIdCardList(mytype, myid));
    }

    public static Observable<ProSuccess> addIdCardNum(String type, String myid, String mycar, String mytype, String schoolid) {
        // All five values are strings and go through unchanged; changeIdCardNum below takes only
        // type, card and cid.
        return _schedule(news().addIdCardNum(type, myid, mycar, mytype, schoolid));
    }

    public static Observable<ProSuccess> changeIdCardNum(String type, String mycar, String cid) {
        return _schedule(news().changeIdCardNum(type, mycar, cid));
    }

    public static Observable<ProSuccess> deleteIdCard(String myid, String mytype, int cid) {
        // DELETE_CARD_TYPE ("3") is added first and the order becomes (type, mytype, myid, cid).
        // Callers pass myid before mytype.
        return _schedule(news().deleteIdCard(DELETE_CARD_TYPE, mytype, myid, cid));
    }

    /************************************ 上传 *******************************************/

    public static Observable<ProUploadVideo> upLoadVideo(MultipartBody.Part file) {
        // Uploads use the same client, headers, timeouts and base URL as every other call; only
        // the interface differs.
        return _schedule(upload().upLoadVideo(file));
    }

    public static Observable<ProUploadImg> postUploadPics(Map<String, RequestBody> files) {
        // Several parts are sent as a name-to-body map, while postUploadPic below sends one
        // prepared part.
        return _schedule(upload().postUploadPics(files));
    }

    public static Observable<ProUploadImg> postUploadPic(MultipartBody.Part file) {
        return _schedule(upload().postUploadPic(file));
    }
}
