/*
 * Gson names each JSON key after its private field, so renaming a field changes what the back end
 * reads. By default Gson leaves null fields out, so an absent IMEI or serial number drops that key
 * from the body.
 */
package com.zenbevio.channel.sdk.rest;

/**
 * Body of the init report sent to the back end.
 */
public class PostInitRequest {
    private String clientId;
    private String channel;
    private String packageName;
    private String appName;
    private String imei;
    private String serialNumber;
    private String time;

    public PostInitRequest(String clientId, String channel, String packageName, String appName, String imei, String serialNumber, String time) {
        this.clientId = clientId;
        this.channel = channel;
        this.packageName = packageName;
        this.appName = appName;
        this.imei = imei;
        this.serialNumber = serialNumber;
        this.time = time;
    }
}
