/*
 * Credentials and a debug flag handed to ChannelSDK.init; no setter exists, so the values never
 * change after construction, and clientId goes into init and login reports and order checks.
 */
package com.zenbevio.channel.sdk;

public class AppInfo {
    private String appId;
    private String appKey;
    private String clientId;
    private boolean debug;

    public AppInfo(String appId, String appKey, String clientId, boolean debug) {
        this.appId = appId;
        this.appKey = appKey;
        this.clientId = clientId;
        this.debug = debug;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean getDebug() {
        return debug;
    }
}
