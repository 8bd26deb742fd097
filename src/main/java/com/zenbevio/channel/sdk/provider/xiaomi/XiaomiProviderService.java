/*
 * Channel provider backed by the Xiaomi game SDK. init stores the handler, configures
 * MiCommplatform and reports success. login and purchase then create callbacks bound to that
 * stored handler, which forward Xiaomi results to it. init must run first: without it the handler
 * is null and every later message send fails.
 */
package com.zenbevio.channel.sdk.provider.xiaomi;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.zenbevio.channel.sdk.AppInfo;
import com.zenbevio.channel.sdk.PurchaseInfo;
import com.zenbevio.channel.sdk.ResultCode;
import com.zenbevio.channel.sdk.internal.ChannelHandler;
import com.zenbevio.channel.sdk.internal.Utils;
import com.zenbevio.channel.sdk.provider.ChannelProvider;
import com.zenbevio.channel.sdk.provider.ChannelProviderService;
import com.xiaomi.game.plugin.stat.MiGamePluginStat;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class XiaomiProviderService implements ChannelProviderService {
    /**
     * Set only by init and shared by every callback created afterwards.
     */
    private ChannelHandler handler;

    @Override
    public String getProviderName() {
        return ChannelProvider.XIAOMI.name();
    }

    @Override
    public void init(Activity activity, AppInfo appInfo, ChannelHandler handler) {
        this.handler = handler;
        Log.i("Unity", "[XiaomiProviderService]xiaomi Init begin");
        if (appInfo.getDebug()) {
            MiCommplatform.setUnityDebug(true);
        }
        MiAppInfo miAppInfo = new MiAppInfo();
        miAppInfo.setAppId(appInfo.getAppId());
        miAppInfo.setAppKey(appInfo.getAppKey());
        // The app is registered with the offline app type.
        miAppInfo.setAppType(MiAppType.offline);
        MiGamePluginStat.setCheckInitEnv(false);
        MiCommplatform.Init(activity, miAppInfo);
        Log.i("Unity", "[XiaomiProviderService]xiaomi Init end");
        // Success is reported as soon as Init returns, with an empty message, not after any
        // asynchronous confirmation.
        Utils.sendInitMessage(handler, getProviderName(), ResultCode.SDK_INIT_SUCCESS, "");
    }

    @Override
    public void login(Activity activity) {
        XiaomiLoginCallback callback = new XiaomiLoginCallback(handler);
        Log.i("Unity", "[XiaomiProviderService]xiaomi login begin");
        Log.i("Unity", "[XiaomiProviderService]xiaomi login ActivityInfo: " + activity.toString());
        MiCommplatform.getInstance().miLogin(activity, callback);
    }

    @Override
    public void purchase(Activity activity, PurchaseInfo purchaseInfo) {
        XiaomiPayCallback callback = new XiaomiPayCallback(handler);
        Log.i("Unity", "[XiaomiProviderService]xiaomi purchase begin");
        Log.i("Unity", "[XiaomiProviderService]xiaomi purchase productCode: " + purchaseInfo.getProductCode());
        Log.i("Unity", "[XiaomiProviderService]xiaomi purchase ActivityInfo: " + activity.toString());
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // The game's own order id is passed to Xiaomi as the CP order id.
        miBuyInfo.setCpOrderId(purchaseInfo.getGameOrderId());
        miBuyInfo.setProductCode(purchaseInfo.getProductCode());
        // Each purchase buys exactly one unit of the product.
        miBuyInfo.setCount(1);
        // The developer payload is attached only when it is non-empty; otherwise the user-info
        // field is left unset.
        if (!TextUtils.isEmpty(purchaseInfo.getDeveloperPayload())) {
            miBuyInfo.setCpUserInfo(purchaseInfo.getDeveloperPayload());
        }

        try {
            MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, callback);
        } catch (RemoteException e) {
            Log.e("Unity", "[XiaomiProviderService]xiaomi purchase failed", e);
            // A RemoteException is reported with the same failed message as the callback's default
            // case.
            Utils.sendPurchaseMessage(handler, ResultCode.SDK_PURCHASE_FAILED, null, null);
        }
    }
}
