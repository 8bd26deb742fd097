/* Stand-in for Xiaomi's game-center SDK: see MiCommplatform. */
package com.xiaomi.gamecenter.sdk.entry;

public enum MiAppType {
    offline
}
