/*
 * Loads a full-screen video ad, shows it as soon as it loads, and reports each stage to the Unity
 * object named by callBackName. Before any request, it checks the stored settings in order:
 * initialised, ads enabled, slot id and orientation. The stored orientation string picks the
 * slot's orientation. Shows and completions are reported through HttpUtils with the stored key,
 * and the ad is shown on the UI thread of UnityPlayer.currentActivity.
 */
package com.telbenex.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.Config;
import com.bytedance.sdk.SpUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.test.utils.HttpUtils;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class FullScreenAdSdk {

    /**
     * An empty or null callBackName is allowed: every step still runs, but no Unity message is
     * sent.
     */
    public static void loadFullScreenAdvert(final Activity mActivity, final String callBackName) {
        final boolean isLog = SpUtils.getLog(mActivity);
        // Each failed check returns at once, so a missing slot id is reported only after
        // initialisation and the on/off status have passed.
        if (!SpUtils.getInit(mActivity)) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", 10010);
                object.put("message", "广告未初始化，或初始化失败");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(callBackName)) {
                UnityPlayer.UnitySendMessage(callBackName, "onFullScreenError", object.toString());
            }

            return;
        }
        // Ads switched off yields onFullScreenDisable with an empty string rather than an error
        // code.
        if (!SpUtils.getAdvertStatus(mActivity)){
            if (!TextUtils.isEmpty(callBackName)) {
                UnityPlayer.UnitySendMessage(callBackName,"onFullScreenDisable","");
            }
            return;
        }
        if (TextUtils.isEmpty(SpUtils.getAdvertId(mActivity, "AllVideo"))) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", 10009);
                object.put("message", "广告位 id 为空");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(callBackName)) {
                UnityPlayer.UnitySendMessage(callBackName, "onFullScreenError", object.toString());
            }
            return;
        }
        // A slot id with no stored orientation still fails the load, with code 11120.
        String AdOrientation = SpUtils.getAdvertOrientation(mActivity, "AllVideo");
        if (TextUtils.isEmpty(AdOrientation)) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", 11120);
                object.put("message", "全屏视频资源加载失败");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(callBackName)) {
                UnityPlayer.UnitySendMessage(callBackName, "onFullScreenError", object.toString());
            }
            return;
        }

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(mActivity);
        TTAdNative mTTAdNative = ttAdManager.createAdNative(mActivity);
        //播放方向："1" 为 1，其余为 2
        int orientation = 2;
        // Only the exact string "1" maps to 1; "2", "0" or any other non-empty text gives 2.
        // AdOrientation cannot be null here because the empty check above has already returned.
        if (AdOrientation.equals("1")) {
            orientation = 1;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SpUtils.getAdvertId(mActivity, "AllVideo"))
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Load errors are logged only if logging was on when the load started, and they
                // are sent to Unity as JSON with the SDK's code and message.
                if (isLog) {
                    Log.i(Config.TAG, "code:" + code + "\nmessage:" + msg);
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("code", code);
                    object.put("message", msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(callBackName)) {
                    UnityPlayer.UnitySendMessage(callBackName, "onFullScreenError", object.toString());
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                // The listener is attached before showing is posted below, so the show, click and
                // close events of this ad reach Unity.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        HttpUtils httpUtils = new HttpUtils(mActivity);
                        // Each show is reported with action show before Unity is told.
                        httpUtils.requestAdvert("AllVideo", "show", SpUtils.getKey(mActivity));
                        if (!TextUtils.isEmpty(callBackName)) {
                            UnityPlayer.UnitySendMessage(callBackName, "onFullScreenADShow", "");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (!TextUtils.isEmpty(callBackName)) {
                            UnityPlayer.UnitySendMessage(callBackName, "onFullScreenADVideoBarClick", "");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (!TextUtils.isEmpty(callBackName)) {
                            UnityPlayer.UnitySendMessage(callBackName, "onFullScreenADClose", "");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        HttpUtils httpUtils = new HttpUtils(mActivity);
                        // Video completion, not a bar click, is what gets reported with action
                        // click.
                        httpUtils.requestAdvert("AllVideo", "click", SpUtils.getKey(mActivity));
                        if (!TextUtils.isEmpty(callBackName)) {
                            UnityPlayer.UnitySendMessage(callBackName, "onFullScreenVideoComplete", "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (!TextUtils.isEmpty(callBackName)) {
                            UnityPlayer.UnitySendMessage(callBackName, "onFullScreenSkippedVideo", "");
                        }
                    }
                });

                // runOnUiThread shows the ad on the UI thread whatever thread delivers this
                // callback; the ad is shown in UnityPlayer.currentActivity, not in mActivity.
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ad.showFullScreenVideoAd(UnityPlayer.currentActivity);
                    }
                });
            }

            // Nothing waits for caching: the ad is shown from onFullScreenVideoAdLoad, so this
            // callback does nothing.
            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }
}
