/*
 * Filled by Gson from the order-attempts answer; keys absent from the JSON leave the fields null.
 */
package com.zenbevio.channel.sdk.rest;

/**
 * An order as the back end holds it.
 */
public class OrderAttempt {
    private String cpOrderId;
    private String status;

    public String getStatus() {
        return status;
    }
}
