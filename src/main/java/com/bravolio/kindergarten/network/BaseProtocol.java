/*
 * Describes one HTTP request for protocol subclasses. A subclass fills req.paraMap, path and
 * respType, and toString turns the parameters into either a GET query string or a JSON body,
 * depending on req.getFlag. The static getRequestParams builds xUtils RequestParams with the user
 * and client headers, reading the stored user id and the "mycode" preference at call time.
 */
package com.bravolio.kindergarten.network;

import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.tool.SharedPreferencesTool;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 网络请求协议基类：子类在构造方法里填写 req、path、respType，NetworkUtil 请求后把解析结果放进 resp
 */
public class BaseProtocol {
    public Request req = new Request();
    public String path;
    /**
     * This is the class a response is meant to become; it stays BaseResponse unless a subclass
     * replaces it.
     */
    public Class<?> respType = BaseResponse.class;
    public BaseResponse resp;

    /**
     * 请求参数：getFlag 为 true 时是 GET（toString 给出 ?k=v&k=v），否则是 POST（toString 给出 JSON 请求体）
     */
    public static class Request {
        public boolean getFlag = false;
        /**
         * LinkedHashMap keeps insertion order, so the query string lists parameters in the order
         * they were put.
         */
        public Map<String, Object> paraMap = new LinkedHashMap<String, Object>();

        @Override
        public String toString() {
            if (!getFlag) {
                return new Gson().toJson(paraMap);
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> entry : paraMap.entrySet()) {
                // A null value is left out of the query string rather than sent as the text
                // "null".
                if (entry.getValue() == null) {
                    continue;
                }
                // The first kept pair gets "?" and each later one "&". Only values are
                // URL-encoded; keys go in as written. For example, {a=1, b=null, c="x y"} gives
                // "?a=1&c=x+y".
                sb.append(sb.length() == 0 ? "?" : "&");
                try {
                    sb.append(entry.getKey()).append("=")
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return sb.toString();
        }
    }

    /**
     * 服务器返回的基类，code 为 0 表示成功
     */
    public static class BaseResponse {
        public int code;
    }

    @Override
    public String toString() {
        return req.toString();
    }

    /**
     * xUtils 请求参数，带上与 NetworkUtil 相同的请求头
     */
    public static RequestParams getRequestParams(String url) {
        RequestParams params = new RequestParams(url);
        String userid = User.getUserId(HomeApplication.applicationContext);
        // A missing user id is sent as an empty header rather than left out.
        params.addHeader("userid", userid == null ? "" : userid);
        params.addHeader("mytype", "1");
        params.addHeader("myos", "Android");
        // "mycode" is read from shared preferences with "" as the default and turned into text
        // with String.valueOf.
        params.addHeader("mycode", String.valueOf(SharedPreferencesTool.getParam(HomeApplication.applicationContext, "mycode", "")));
        return params;
    }
}
