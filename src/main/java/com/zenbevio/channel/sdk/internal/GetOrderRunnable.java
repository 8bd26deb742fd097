/*
 * Looks up a purchase order on the server by game order id, client id and channel name, then
 * reports the outcome to the given Handler as a confirm message tagged with the same order id. A
 * "SUCCESS" status gives confirm-success, while any other status or a missing order gives
 * confirm-failed. An exception from the lookup gives server-invalid instead, so callers can tell a
 * rejected order from an unreachable server. The REST call blocks the thread that runs this
 * Runnable.
 */
package com.zenbevio.channel.sdk.internal;

import android.os.Handler;
import android.util.Log;

import com.zenbevio.channel.sdk.ResultCode;
import com.zenbevio.channel.sdk.rest.OrderAttempt;
import com.zenbevio.channel.sdk.rest.RestClient;

public class GetOrderRunnable implements Runnable {
    Handler handler;
    String cpOrderId;
    String clientId;
    String channelName;

    public GetOrderRunnable(Handler handler, String cpOrderId, String clientId, String channelName) {
        this.handler = handler;
        this.cpOrderId = cpOrderId;
        this.channelName = channelName;
        this.clientId = clientId;
    }

    @Override
    public void run() {
        try {
            OrderAttempt order = RestClient.getInstance().getOrderByCpOrderId(this.cpOrderId, this.clientId, this.channelName);

            if (order != null) {
                // The constant is compared first, so a null status counts as failed rather than
                // throwing.
                if ("SUCCESS".equals(order.getStatus())) {
                    Utils.sendConfirmMessage(this.handler, ResultCode.SDK_CONFIRM_PURCHASE_SUCCESS, this.cpOrderId);
                } else {
                    Utils.sendConfirmMessage(this.handler, ResultCode.SDK_CONFIRM_PURCHASE_FAILED, this.cpOrderId);
                }
            } else {
                Log.e("Unity", "[GetOrderRunnable]Could not get the order with id: " + this.cpOrderId);

                Utils.sendConfirmMessage(this.handler, ResultCode.SDK_CONFIRM_PURCHASE_FAILED, this.cpOrderId);
            }
        } catch (Exception ex) {
            Log.e("Unity", "[GetOrderRunnable]Exception: " + ex.getMessage());

            // The catch covers the whole run, including failures inside sendConfirmMessage.
            Utils.sendConfirmMessage(this.handler, ResultCode.SDK_SERVER_INVALID, this.cpOrderId);
        }
    }
}
