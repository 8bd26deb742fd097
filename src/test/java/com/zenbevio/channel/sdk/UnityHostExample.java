/*
 * Waits for each game message before the next call. It starts no back end, so the one at
 * SERVER_URL must already run and hold order-1 as SUCCESS. Otherwise confirmPurchase ends in
 * SDK_CONFIRM_PURCHASE_FAILED or SDK_SERVER_INVALID and the run fails. The purchase is expected to
 * fail because nothing sets a paid result.
 */
package com.zenbevio.channel.sdk;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity game's part, with Robolectric as the Android host, against the back end at
 * AppConfiguration.SERVER_URL; each result is printed by the UnityPlayer stand-in. Run it by name
 * (see the README): the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playTheGame() throws Exception {
        // Copies Android log output, including the SDK's Unity-tag logs, to stdout.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Debug is true here, unlike in the other tests.
        ChannelSDK.init(activity, new AppInfo("example-app", "example-key", "example-client", true));
        ChannelSDKTest.assertResult(ResultCode.SDK_INIT_SUCCESS, "OnInit", 0);
        ChannelSDK.login(activity);
        ChannelSDKTest.assertResult(ResultCode.SDK_LOGIN_SUCCESS, "OnLogin", 0);
        ChannelSDK.purchase(activity, new PurchaseInfo("order-1", "coins-100", "example-payload"));
        ChannelSDKTest.assertResult(ResultCode.SDK_PURCHASE_FAILED, "OnPurchase", 0);
        ChannelSDK.confirmPurchase("order-1");
        ChannelSDKTest.assertResult(ResultCode.SDK_CONFIRM_PURCHASE_SUCCESS, "OnConfirmPurchase", 0);
        // Gives the reports to the back end time to arrive.
        Thread.sleep(1000);
    }
}
