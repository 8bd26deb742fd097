/* Stand-in for Xiaomi's game-center SDK: see MiCommplatform. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    public void setCpOrderId(String cpOrderId) {
    }

    public void setProductCode(String productCode) {
    }

    public void setCount(int count) {
    }

    public void setCpUserInfo(String cpUserInfo) {
    }
}
