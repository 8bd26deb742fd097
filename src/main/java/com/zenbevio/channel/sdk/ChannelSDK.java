/*
 * Static entry points the game calls: login and purchase go straight to one fixed provider, and
 * order checks run on a fresh thread. Each init call replaces the stored appInfo and handler, so
 * results after a second init go through the new handler.
 */
package com.zenbevio.channel.sdk;

import android.app.Activity;

import com.zenbevio.channel.sdk.internal.ChannelHandler;
import com.zenbevio.channel.sdk.internal.GetOrderRunnable;
import com.zenbevio.channel.sdk.provider.ChannelProviderService;
import com.zenbevio.channel.sdk.provider.xiaomi.XiaomiProviderService;

/**
 * What the Unity game calls. init runs first: it makes the handler that every result goes through.
 */
public class ChannelSDK {
    /**
     * Fixed when the class loads, so every call uses this one provider, and its name labels each
     * order check.
     */
    private static final ChannelProviderService provider = new XiaomiProviderService();
    private static AppInfo appInfo;
    private static ChannelHandler handler;

    public static void init(Activity activity, AppInfo appInfo) {
        ChannelSDK.appInfo = appInfo;
        handler = new ChannelHandler(activity, appInfo);
        provider.init(activity, appInfo, handler);
    }

    public static void login(Activity activity) {
        provider.login(activity);
    }

    public static void purchase(Activity activity, PurchaseInfo purchaseInfo) {
        provider.purchase(activity, purchaseInfo);
    }

    /**
     * Asks the back end for the order's status; the answer reaches the game as OnConfirmPurchase.
     */
    public static void confirmPurchase(String cpOrderId) {
        // Before init, appInfo is null and this line throws NullPointerException. The lookup does
        // network I/O, so it runs off the caller's thread, and its result comes back through
        // handler.
        new Thread(new GetOrderRunnable(handler, cpOrderId, appInfo.getClientId(), provider.getProviderName())).start();
    }
}
