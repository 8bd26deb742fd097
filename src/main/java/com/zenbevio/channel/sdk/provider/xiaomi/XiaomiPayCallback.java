/*
 * Turns the Xiaomi payment result code into a purchase message for the channel handler. Code 0 is
 * success, -18004 is cancel, -18005 is a repeat purchase, and any other code is a failure. Every
 * message has a null order id and message, because the callback receives only the code.
 */
package com.zenbevio.channel.sdk.provider.xiaomi;

import android.util.Log;

import com.zenbevio.channel.sdk.ResultCode;
import com.zenbevio.channel.sdk.internal.ChannelHandler;
import com.zenbevio.channel.sdk.internal.Utils;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

public class XiaomiPayCallback implements OnPayProcessListener {
    private ChannelHandler handler;

    public XiaomiPayCallback(ChannelHandler handler) {
        this.handler = handler;
    }

    @Override
    public void finishPayProcess(int resultCode) {
        Log.d("Unity", "[XiaomiPayCallback]result code: " + resultCode);
        switch (resultCode) {
            case 0: // payment succeeded
                // The order id is unknown here, so receivers must track it themselves.
                Utils.sendPurchaseMessage(handler, ResultCode.SDK_PURCHASE_SUCCESS, null, null);
                break;
            case -18004: // payment cancelled by the user
                Utils.sendPurchaseMessage(handler, ResultCode.SDK_PURCHASE_CANCEL, null, null);
                break;
            case -18005: // order already paid
                Utils.sendPurchaseMessage(handler, ResultCode.SDK_PURCHASE_REPEAT, null, null);
                break;
            default:
                Utils.sendPurchaseMessage(handler, ResultCode.SDK_PURCHASE_FAILED, null, null);
                break;
        }
    }
}
