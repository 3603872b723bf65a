/*
 * Starts the TTAdSdk with the caller's app id and name and a fixed set of display and download
 * options; only the debug flag varies from call to call.
 */
package com.telbenex.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdvertInit {
    public static void adviceInit(String appId, String appName, Context context, boolean isDebug) {
        // The SDK receives the application context taken from the given context, not the given
        // context itself.
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .allowShowNotify(false)
                .paid(true)
                .useTextureView(false)
                .allowShowPageWhenScreenLock(true)
                .debug(isDebug)
                .directDownloadNetworkType(4, 5, 3)
                .appId(appId)
                .appName(appName)
                .build());
    }
}
