/* Stand-in for Xiaomi's game-center SDK: see MiCommplatform. */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int resultCode, MiAccountInfo miAccountInfo);
}
