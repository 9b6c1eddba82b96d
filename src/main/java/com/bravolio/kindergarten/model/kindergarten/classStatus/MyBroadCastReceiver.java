/*
 * Forwards two broadcast actions to the BroadListener fixed at construction: "com.jyq.broad" calls
 * showVideo and "com.jyq.broad_zan" calls showVideoZan. Any other action is ignored, and comparing
 * from the literal side keeps a null action from throwing.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravolio.kindergarten.model.kindergarten.BroadListener;

//接收广播，按 action 回调监听器
class MyBroadCastReceiver extends BroadcastReceiver {
    private final BroadListener broadListener;

    public MyBroadCastReceiver(BroadListener broadListener) {
        this.broadListener = broadListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.jyq.broad".equals(intent.getAction())) {
            broadListener.showVideo();
        }else if("com.jyq.broad_zan".equals(intent.getAction())){
            broadListener.showVideoZan();
        }
    }


}
