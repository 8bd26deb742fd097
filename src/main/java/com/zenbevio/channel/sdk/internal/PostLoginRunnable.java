/*
 * Posts a login attempt to the server with the same retry schedule as the init request, one
 * attempt after each wait in RETRY_WAIT_TIME. Success here means a non-null reply, not just the
 * absence of an exception. Only the final failure after every attempt is logged as an error.
 */
package com.zenbevio.channel.sdk.internal;

import android.util.Log;

import com.zenbevio.channel.sdk.AppConfiguration;
import com.zenbevio.channel.sdk.rest.LoginAttemptRequest;
import com.zenbevio.channel.sdk.rest.RestClient;

public class PostLoginRunnable implements Runnable {

    LoginAttemptRequest request;

    public PostLoginRunnable(LoginAttemptRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        for (int i = 0; i < AppConfiguration.RETRY_WAIT_TIME.length; i++) {
            try {
                Thread.sleep(AppConfiguration.RETRY_WAIT_TIME[i] * 1000);
                // A null reply is not logged as an exception; the loop simply waits and tries
                // again.
                if (RestClient.getInstance().loginAttempt(this.request) != null) {
                    Log.i("Unity", "[PostLoginRunnable]Octopus LoginAttempt Succeed.");
                    return;
                }
            } catch (Exception ex) {
                Log.e("Unity", "[PostLonginRunnable]Exception: " + ex.getMessage());
            }
        }

        Log.e("Unity", "[PostLoginRunnable]Octopus LoginAttempt Failed.");
    }
}
