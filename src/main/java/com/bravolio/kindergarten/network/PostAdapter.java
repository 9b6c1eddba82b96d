/*
 * Gives every callback an empty body so a caller can subclass it and override only the events it
 * needs.
 */
package com.bravolio.kindergarten.network;

/**
 * 网络请求返回，默认实现，方便外部调用
 * 
 */
public class PostAdapter implements PostCallback {
	/**
	 * onStart and onStartWhileMainThread are not declared in PostCallback, so a PostCallback
	 * reference cannot reach them.
	 */
	public void onStart(BaseProtocol pro) {

    }

    @Override
    public void onEnd(BaseProtocol pro) {

    }

    @Override
    public void onException(BaseProtocol pro) {

    }

    public void onStartWhileMainThread(BaseProtocol pro) {

    }

    @Override
    public void onEndWhileMainThread(BaseProtocol pro) {

    }

    @Override
    public void onExceptionWhileMainThread(BaseProtocol pro) {

    }

    @Override
    public void onProgress(long complete, long total) {

    }

    @Override
    public void onProgressWhileMainThread(long complete, long total) {

    }
}
