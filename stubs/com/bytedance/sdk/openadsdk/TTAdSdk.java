package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point (the ad service is not rebuilt): init keeps the config and
 * the application it was given; loads from any other application answer onError.
 */
public class TTAdSdk {

    private static TTAdConfig config;
    private static Context application;

    /**
     * This stub only stores both values; the real init also starts the ad SDK.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        application = context.getApplicationContext();
    }

    public static TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static boolean isInitialised(Context context) {
        return application != null && application == context.getApplicationContext();
    }
}
