/*
 * Turns the Xiaomi login result code into a login message for the channel handler. Code 0 carries
 * the account uid and session id, -12 reports a cancel, and every other code reports a failure.
 * Cancel and failure both send null uid and token.
 */
package com.zenbevio.channel.sdk.provider.xiaomi;

import android.util.Log;

import com.zenbevio.channel.sdk.ResultCode;
import com.zenbevio.channel.sdk.internal.ChannelHandler;
import com.zenbevio.channel.sdk.internal.Utils;
import com.zenbevio.channel.sdk.provider.ChannelProvider;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class XiaomiLoginCallback implements OnLoginProcessListener {
    private ChannelHandler handler;

    public XiaomiLoginCallback(ChannelHandler handler) {
        this.handler = handler;
    }

    @Override
    public void finishLoginProcess(int resultCode, MiAccountInfo miAccountInfo) {
        Log.d("Unity", "[XiaomiLoginCallback]result code: " + resultCode);
        switch (resultCode) {
            case 0: // login succeeded
                // The numeric uid is sent as a string, and the Xiaomi session id becomes the token
                // field.
                Utils.sendLoginMessage(handler, ChannelProvider.XIAOMI.name(), ResultCode.SDK_LOGIN_SUCCESS, String.valueOf(miAccountInfo.getUid()), miAccountInfo.getSessionId());
                break;
            case -12: // login cancelled by the user
                Utils.sendLoginMessage(handler, ChannelProvider.XIAOMI.name(), ResultCode.SDK_LOGIN_CANCEL, null, null);
                break;
            default:
                Utils.sendLoginMessage(handler, ChannelProvider.XIAOMI.name(), ResultCode.SDK_LOGIN_FAILED, null, null);
                break;
        }
    }
}
