/*
 * Saves the API key and log flag through SpUtils, where the ad loaders read them, then passes the
 * key to HttpUtils.loadUrl.
 */
package com.telbenex.sdk;

import android.content.Context;

import com.bytedance.sdk.SpUtils;
import com.bytedance.sdk.test.utils.HttpUtils;

public class TelbenexSDK {

    private TelbenexSDK() {
    }

    public static void init(Context context, String apiKey, boolean isLog) {
        SpUtils.setKey(context, apiKey);
        SpUtils.setLog(context, isLog);
        HttpUtils httpUtils = new HttpUtils(context, isLog);
        httpUtils.loadUrl(apiKey);

    }


}
