/*
 * Gson writes the private fields under their own names, so renaming a field changes the key the
 * back end gets; ChannelSDKTest checks the uid and token keys.
 */
package com.zenbevio.channel.sdk.rest;

/**
 * Body of the login report sent to the back end.
 */
public class LoginAttemptRequest {
    private String clientId;
    private String channel;
    private String uid;
    private String token;
    private String time;

    public LoginAttemptRequest(String clientId, String channel, String uid, String token, String time) {
        this.clientId = clientId;
        this.channel = channel;
        this.uid = uid;
        this.token = token;
        this.time = time;
    }
}
