// Stand-in for the Hyphenate chat SDK's EMClient (the chat service is not rebuilt here).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Entry point of the chat SDK. This stand-in's chat server is the stand-in server's path /im/:
 * login checks the account there and opens a session, and the managers keep the logged-in user's
 * messages, conversations and groups there.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    /**
     * The chat server; its host name is one of the app server's, so it reaches the same machine.
     */
    private static final String SERVER = "https://www.kindergarten.example/im/";

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;
    private volatile String token;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Called once by the Application; the stand-in has nothing to set up.
     */
    public void init(Context context, EMOptions options) {
    }

    /**
     * Ends any session and logs in on a thread of its own; the callback runs there. On
     * success the user is the current user and the conversations are those of the server.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        currentUser = null;
        token = null;
        chatManager.clear();
        new Thread() {
            @Override
            public void run() {
                try {
                    token = post("login", "username", username, "password", password).optString("token");
                    currentUser = username;
                    callback.onSuccess();
                } catch (HyphenateException e) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                }
            }
        }.start();
    }

    /**
     * The logged-in chat user, or null before a login succeeds.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /**
     * Posts the session's token and the parameters (name, value, ...; a null value is left out) to
     * the chat server's path and returns its reply when the reply's code is 0. Blocks until then.
     */
    JSONObject post(String path, String... params) throws HyphenateException {
        try {
            StringBuilder body = new StringBuilder("token=").append(token == null ? "" : token);
            for (int i = 0; i < params.length; i += 2) {
                if (params[i + 1] != null) {
                    body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            JSONObject reply = new JSONObject(bytes.toString("UTF-8"));
            int code = reply.optInt("code", EMError.SERVER_NOT_REACHABLE);
            if (code != 0) {
                throw new HyphenateException(code, path + " refused");
            }
            return reply;
        } catch (IOException | JSONException e) {
            throw new HyphenateException(EMError.SERVER_NOT_REACHABLE, e.toString());
        }
    }
}
