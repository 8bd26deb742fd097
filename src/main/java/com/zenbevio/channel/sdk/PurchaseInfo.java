/*
 * Carries one purchase request from the game to the provider unchanged; nothing is checked here,
 * and ChannelSDKTest passes a null developerPayload and still gets a success.
 */
package com.zenbevio.channel.sdk;

public class PurchaseInfo {
    private String gameOrderId;
    private String productCode;
    private String developerPayload;

    public PurchaseInfo(String gameOrderId, String productCode, String developerPayload) {
        this.gameOrderId = gameOrderId;
        this.productCode = productCode;
        this.developerPayload = developerPayload;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
