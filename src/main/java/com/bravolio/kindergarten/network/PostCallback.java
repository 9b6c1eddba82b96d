/*
 * Events come in pairs, a plain method and a WhileMainThread twin; NetworkUtil calls the plain one
 * on its worker thread and posts the twin to the main handler.
 */
package com.bravolio.kindergarten.network;

/**
 * 网络请求返回
 */
public interface PostCallback {
	void onEnd(BaseProtocol pro);

    void onException(BaseProtocol pro);

    void onEndWhileMainThread(BaseProtocol pro);

    void onExceptionWhileMainThread(BaseProtocol pro);

    void onProgress(long complete, long total);

    void onProgressWhileMainThread(long complete, long total);
}
