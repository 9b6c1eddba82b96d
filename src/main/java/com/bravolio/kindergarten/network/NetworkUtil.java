/*
 * Sends BaseProtocol requests with Apache HttpClient and turns the replies into protocol
 * responses. requestSync does the blocking exchange and returns a JSONObject or null.
 * _requestASync wraps it in a task on the application's shared executor and skips a request whose
 * key is already in flight. It also shows and removes a progress dialog on the main thread, parses
 * the JSON with Gson into the protocol's response type, and reports success or failure to a
 * PostCallback. The in-flight key list is static and shared by all callers, and getInstance hands
 * out a single instance.
 */
package com.bravolio.kindergarten.network;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.bravolio.kindergarten.base.activity.BaseActivity;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.tool.ActivityStackUtil;
import com.bravolio.kindergarten.util.tool.SharedPreferencesTool;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    private static NetworkUtil instance = null;
    private static final int ID_DIALOG = 1;
    /**
     * Keys (path plus the protocol's string form) of requests now running; _requestASync adds a
     * key before sending and removes it in its finally block, and a request whose key is present
     * is dropped. The list is shared by every executor thread that runs these requests.
     */
    private static List<String> paths = new LinkedList<String>();

    /**
     * Builds fresh parameters for each client: wait up to 5000 ms for a pooled connection, 20000
     * ms to connect and 15000 ms between reads, with a 10 KB (10240-byte) socket buffer and
     * redirects followed.
     */
    public static HttpParams getHttpParams() {
        HttpParams mHttpParams = new BasicHttpParams();
        // 设置连接超时和 Socket 超时
        ConnManagerParams.setTimeout(mHttpParams, 5000);
        HttpConnectionParams.setConnectionTimeout(mHttpParams, 20000);
        HttpConnectionParams.setSoTimeout(mHttpParams, 15000);
        // 设置 Socket 缓冲区大小
        HttpConnectionParams.setSocketBufferSize(mHttpParams, 1024 * 10);
        // 设置重定位检查
        HttpClientParams.setRedirecting(mHttpParams, true);
        return mHttpParams;
    }

    /**
     * Lazy singleton; synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized NetworkUtil getInstance() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    /**
     * Blocks until the reply is read, so it must run off the main thread. Returns the parsed JSON
     * only for HTTP 200 and null for any other status; network, parsing and other failures are
     * logged and rethrown to the caller.
     */
    public JSONObject requestSync(BaseProtocol pro) throws ClientProtocolException, IOException,
            JSONException, Exception {
        JSONObject retJson = null;
        HttpClient client = null;
        String mycode= String.valueOf(SharedPreferencesTool.getParam(HomeApplication.applicationContext,"mycode",""));
        try {
            HttpRequestBase httpReq;

            // getFlag selects GET, where req.toString() is appended directly to path and so must
            // already be the query text, or POST, where the same string becomes the UTF-8 body.
            if (pro.req.getFlag) {
                httpReq = new HttpGet(pro.path + pro.req.toString());
            } else {
                httpReq = new HttpPost(pro.path);
            }
            // Every request carries the user id, a fixed type and OS, and the mycode value read
            // from shared preferences, which is the empty string when none is stored.
            User.getInstance();
            httpReq.addHeader("userid",User.getUserId(HomeApplication.applicationContext));
            httpReq.addHeader("mytype", "1");
            httpReq.addHeader("myos", "Android");
            httpReq.addHeader("mycode",mycode);

            String jsonStr = pro.req.toString();

            if (!pro.req.getFlag) {
                // 给http添加请求实体
                ((HttpPost) httpReq).setEntity(new StringEntity(jsonStr, "utf-8"));

            }

            // A new client is built per call and its connection manager is shut down in finally,
            // so no connection is reused between requests.
            client = new DefaultHttpClient(getHttpParams());

            // 请求服务器
            HttpResponse httpResponse = client.execute(httpReq);

            if (httpResponse.getStatusLine().getStatusCode() == 200) {

                HttpEntity httpEntity = httpResponse.getEntity();
                String retStr = EntityUtils.toString(httpEntity);
                Log.e("gary", "nomal response: " + retStr);

                // 返回为数组时包装成对象
                if (retStr.startsWith("[") && retStr.endsWith("]")) {
                    retStr = "{\"guidList\":" + retStr + "}";
                }

                retJson = new JSONObject(retStr);

                return retJson;
            } else {
                Log.e("gary", "error response: " + httpResponse.getStatusLine().getStatusCode());
                return retJson;
            }
        } catch (Exception e) {
            Log.e("gary", "exception response: " + e.getMessage());
            throw e;
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }

    }

    public void runInMainThread(Runnable r) {
        HomeApplication.mHander.post(r);
    }

    /**
     * Runs pro on the shared HTTP executor and reports the outcome through callback: the plain
     * methods run on the worker thread, and their WhileMainThread twins are posted afterward to
     * the main handler. A null protocol is ignored without any callback.
     */
    public void _requestASync(final BaseProtocol pro, final PostCallback callback,
            final boolean showDialogFlag) {
        if (pro == null) {
            return;
        }
        Runnable r = new Runnable() {

            @Override
            public void run() {

                // 相同的请求正在进行时不再重复发起
                if (!paths.contains(pro.path + pro.toString())) {
                    Log.i(TAG, "run: path" + pro.path + pro.toString());
                    paths.add(pro.path + pro.toString());
                } else {
                    return;
                }

                // 开启dialog
                final Activity curAct = ActivityStackUtil.getCurActivity();
                try {
                    // Showing the dialog is posted rather than awaited, so the request starts at
                    // once; it is shown only on a BaseActivity and when showDialogFlag is set.
                    runInMainThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                if (curAct != null && curAct instanceof BaseActivity
                                        && showDialogFlag) {
                                    curAct.showDialog(ID_DIALOG);
                                }
                            } catch (WindowManager.BadTokenException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    Log.e("gary", "normal request: " + pro.path + "-->" + pro.toString());
                    JSONObject jsonObj = requestSync(pro);

                    // A non-200 status gives null and is reported like a failure; this return
                    // still passes through finally, which clears the key and the dialog.
                    if (jsonObj == null) {
                        if (callback != null) {
                            callback.onException(pro);
                            runInMainThread(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onExceptionWhileMainThread(pro);
                                }
                            });
                        }
                        return;
                    }

                    String tmpStr = jsonObj.toString();

                    Gson gson = new Gson();
                    // Gson maps the JSON onto pro.respType. Success means a non-null response
                    // whose code is 0; any other code goes to onException with pro.resp already
                    // set for the caller to inspect.
                    pro.resp = (BaseProtocol.BaseResponse) gson.fromJson(tmpStr, pro.respType);
                    if (pro.resp != null && pro.resp.code == 0) {

                        if (callback != null) {
                            callback.onEnd(pro);
                            runInMainThread(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onEndWhileMainThread(pro);
                                }
                            });
                        }
                    } else {
                        if (callback != null) {
                            callback.onException(pro);
                            runInMainThread(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onExceptionWhileMainThread(pro);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onException(pro);
                        runInMainThread(new Runnable() {

                            @Override
                            public void run() {
                                callback.onExceptionWhileMainThread(pro);
                            }
                        });
                    }
                    e.printStackTrace();
                } catch (OutOfMemoryError err) {
                    if (callback != null) {
                        callback.onException(pro);
                        runInMainThread(new Runnable() {

                            @Override
                            public void run() {
                                callback.onExceptionWhileMainThread(pro);
                            }
                        });
                    }
                    err.printStackTrace();

                } finally {
                    // Removing the key lets the same request be sent again. The dialog removal is
                    // posted after the callback posts, so on the main handler it runs after them;
                    // it is tried for any current activity, even when no dialog was shown.
                    if (paths.contains(pro.path + pro.toString())) {
                        paths.remove(pro.path + pro.toString());
                    }
                    runInMainThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                if (curAct != null) {
                                    curAct.removeDialog(ID_DIALOG);
                                }
                            } catch (WindowManager.BadTokenException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

            }

        };
        HomeApplication.sGloabHttpExecutorService.submit(r);

    }


    /**
     * Shows the progress dialog on the current BaseActivity while the request runs.
     */
    public void requestASyncDialogFg(BaseProtocol req, PostCallback callback) {
        _requestASync(req, callback, true);
    }


    /**
     * Same request flow with no dialog.
     */
    public void requestASyncBg(BaseProtocol req, PostCallback callback) {
        _requestASync(req, callback, false);
    }
}
