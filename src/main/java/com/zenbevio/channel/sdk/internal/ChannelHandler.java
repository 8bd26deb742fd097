/*
 * Message.what picks the game method: 1000 OnInit, 2000 OnLogin, 3000 OnPurchase, 4000 OnValidate,
 * 5000 OnConfirmPurchase. Any other value is logged and dropped. A success report runs on its own
 * thread and cannot delay or alter the game message, which is sent right after the switch.
 */
package com.zenbevio.channel.sdk.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.channel.sdk.AppConfiguration;
import com.zenbevio.channel.sdk.AppInfo;
import com.zenbevio.channel.sdk.ResultCode;
import com.zenbevio.channel.sdk.rest.LoginAttemptRequest;
import com.zenbevio.channel.sdk.rest.PostInitRequest;

import java.util.Map;

/**
 * Receives the messages that Utils sends, on the main looper, and passes each result map to the
 * game as JSON; a successful init or login is also reported to the back end.
 */
public class ChannelHandler extends Handler {
    private Context context;
    private AppInfo appInfo;

    public ChannelHandler(Context context, AppInfo appInfo) {
        // Binding to the main looper means handleMessage runs on the main thread, whichever thread
        // posted the message.
        super(Looper.getMainLooper());
        this.context = context;
        this.appInfo = appInfo;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // Every sender must put the result map in obj; the cast is unchecked, and for init or
        // login a null obj throws at data.get.
        Map<String, String> data = (Map<String, String>) msg.obj;
        String method;
        switch (msg.what) {
            case 1000:
                method = "OnInit";
                // The code is turned into text to match RESULT: "1001" starts the report, while
                // any other value, including a missing RESULT, skips it.
                if (String.valueOf(ResultCode.SDK_INIT_SUCCESS).equals(data.get("RESULT"))) {
                    // Started on a new thread because Android forbids network calls on the main
                    // thread, where this handler runs.
                    new Thread(new PostInitRunnable(new PostInitRequest(appInfo.getClientId(), data.get("CHANNEL"), Utils.getPackageName(context), Utils.getAppName(context), Utils.getIMEI(context), Utils.getSerialNumber(), Utils.getUTCTime()))).start();
                }
                break;
            case 2000:
                method = "OnLogin";
                if (String.valueOf(ResultCode.SDK_LOGIN_SUCCESS).equals(data.get("RESULT"))) {
                    new Thread(new PostLoginRunnable(new LoginAttemptRequest(appInfo.getClientId(), data.get("CHANNEL"), data.get("UID"), data.get("TOKEN"), Utils.getUTCTime()))).start();
                }
                break;
            case 3000:
                method = "OnPurchase";
                break;
            case 4000:
                method = "OnValidate";
                break;
            case 5000:
                method = "OnConfirmPurchase";
                break;
            default:
                // Logged under the Unity tag, the same tag the report runnables use, and returned
                // before any message reaches the game.
                Log.w("Unity", "[ChannelHandler]Unknown message: " + msg.what);
                return;
        }
        UnityPlayer.UnitySendMessage(AppConfiguration.UNITY_GAME_OBJECT, method, new Gson().toJson(data));
    }
}
