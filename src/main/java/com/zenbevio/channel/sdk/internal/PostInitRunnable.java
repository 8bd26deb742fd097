/*
 * Sends the init request to the server with retries driven by AppConfiguration.RETRY_WAIT_TIME.
 * Each entry is a wait in seconds taken before one attempt. The first attempt that does not throw
 * ends the loop, and one error is logged when every attempt has failed.
 */
package com.zenbevio.channel.sdk.internal;

import android.util.Log;

import com.zenbevio.channel.sdk.AppConfiguration;
import com.zenbevio.channel.sdk.rest.PostInitRequest;
import com.zenbevio.channel.sdk.rest.RestClient;

public class PostInitRunnable implements Runnable {
    private PostInitRequest request;

    public PostInitRunnable(PostInitRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        for (int i = 0; i < AppConfiguration.RETRY_WAIT_TIME.length; i++) {
            try {
                // Seconds become milliseconds, and even the first attempt waits. An interrupted
                // sleep is caught below and moves on to the next attempt.
                Thread.sleep(AppConfiguration.RETRY_WAIT_TIME[i] * 1000);
                RestClient.getInstance().InitAttempt(this.request);
                Log.i("Unity", "[PostInitRunnable]PostInit Succeed.");
                return;
            } catch (Exception ex) {
                Log.e("Unity", "[PostInitRunnable]Exception: " + ex.getMessage());
            }
        }

        Log.e("Unity", "[PostInitRunnable]PostLoginInit Failed.");
    }
}
