/*
 * ChannelSDK holds exactly one implementation and calls init before login or purchase.
 */
package com.zenbevio.channel.sdk.provider;

import android.app.Activity;

import com.zenbevio.channel.sdk.AppInfo;
import com.zenbevio.channel.sdk.PurchaseInfo;
import com.zenbevio.channel.sdk.internal.ChannelHandler;

/**
 * One store channel's SDK: each result goes to the handler given to init.
 */
public interface ChannelProviderService {
    /**
     * Sent as the channel of each order check.
     */
    String getProviderName();

    /**
     * login and purchase receive no handler, so an implementation must keep this one for their
     * results.
     */
    void init(Activity activity, AppInfo appInfo, ChannelHandler handler);

    void login(Activity activity);

    void purchase(Activity activity, PurchaseInfo purchaseInfo);
}
