/*
 * Handles the mini-game list reply requested by SdkDispatcher2.openMiniGame. The response is
 * parsed into MiniGameListData. Its status field alone decides whether the caller gets success or
 * failure, and its show field separately decides whether the game activity starts.
 */
package com.alrerix.clogic.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.sdknet.opengame.MiniGameListData;
import com.alrerix.clogic.in.sdknet.opengame.SWGameActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.request.RequestManager;

class MiniGameStatusCallback implements ICallback<String> {
    final SdkDispatcher2 dispatcher;
    final SWCallback callback;
    final Activity activity;
    final SWRoleEntity role;

    MiniGameStatusCallback(SdkDispatcher2 dispatcher, SWCallback callback, Activity activity, SWRoleEntity role) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onPositive(String s) {
        // A null parse result fails with the message ending in 1 and skips the show check.
        MiniGameListData miniGameListReturnData = RequestManager.gson.fromJson(s, MiniGameListData.class);
        if (miniGameListReturnData == null) {
            Log.i("xqx-test", "openGame: miniGameListReturnData == null");
            callback.onFail(new SWError(-1, "不开启小游戏1"));
        } else {
            Log.i("xqx-test", "openGame: miniGameListReturnData.getMiniGameStatus() = " + miniGameListReturnData.getMiniGameStatus());
            // Only the exact string "1" counts as enabled; null or "0" fails with the message
            // ending in 3.
            if ("1".equals(miniGameListReturnData.getMiniGameStatus())) {
                callback.onSuccess(new Bundle());
            } else {
                callback.onFail(new SWError(-1, "不开启小游戏3"));
            }

            Log.i("xqx-test", "openGame: miniGameListReturnData.getMiniGameShow() = " + miniGameListReturnData.getMiniGameShow());
            // This runs even after a failure above: status "0" with show "1" fails the callback
            // yet still starts the game. openStatus is stored true first, so openMiniGame sends no
            // request until the next login clears it.
            if ("1".equals(miniGameListReturnData.getMiniGameShow())) {
                PrefsStore.putBoolean2(activity, "openStatus", true);
                SWGameActivity.start(activity, role);
            }

        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // A request failure always reports code -1 and ignores the bundle.
        callback.onFail(new SWError(-1, "不开启小游戏2"));
    }
}
