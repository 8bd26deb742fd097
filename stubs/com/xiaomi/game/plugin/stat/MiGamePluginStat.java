/* Stand-in for Xiaomi's game-center SDK: see com.xiaomi.gamecenter.sdk.MiCommplatform. */
package com.xiaomi.game.plugin.stat;

public class MiGamePluginStat {
    public static void setCheckInitEnv(boolean check) {
    }
}
