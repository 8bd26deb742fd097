/*
 * Stand-in for Xiaomi's game-center SDK (sign-in and billing), which no registry serves: the game
 * ships the real one. Login always succeeds with an account it makes; payment answers payResult,
 * unpaid unless a test sets it.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class MiCommplatform {
    /** The code every payment answers: a failure, as nothing is paid here. */
    public static int payResult = -1;

    private static final MiCommplatform instance = new MiCommplatform();

    public static void setUnityDebug(boolean debug) {
    }

    public static void Init(Activity activity, MiAppInfo appInfo) {
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        long uid = ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE);
        listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString()));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) throws RemoteException {
        listener.finishPayProcess(payResult);
    }
}
