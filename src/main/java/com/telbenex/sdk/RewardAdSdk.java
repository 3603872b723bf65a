/*
 * Loads a rewarded video ad, shows it once loaded, and relays its events and reward result to the
 * Unity object named by callBackName. It checks the stored settings first, in the order
 * initialised, ads enabled, slot id and orientation, and each failed check stops the call with a
 * Unity message. The request carries the caller's reward name and amount. The ad's listener
 * reports shows and reward verifications through HttpUtils with the stored key, and sends JSON or
 * empty strings to Unity.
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
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.test.utils.HttpUtils;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class RewardAdSdk {
    /**
     * ruleName and amount go into the slot as reward name and amount. rewardAmount in
     * onRewardVerify carries the value the SDK passes back.
     */
    public static void loadRewardAdvert(final String ruleName, final int amount, final Activity mActivity, final String callBackName) {
        // Logging is decided once here and reused by the load and reward callbacks.
        final boolean isLog = SpUtils.getLog(mActivity);
        // With an empty or null callBackName every check and callback still runs, but no Unity
        // message is sent.
        if (!SpUtils.getInit(mActivity)) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", 10010);
                object.put("message", "广告未初始化，或初始化失败");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(callBackName)) {
                UnityPlayer.UnitySendMessage(callBackName, "onRewardVideoError", object.toString());
            }
            return;
        }
        // Disabled ads send onRewardDisable with an empty string and no code.
        if (!SpUtils.getAdvertStatus(mActivity)){
            if (!TextUtils.isEmpty(callBackName)) {
                UnityPlayer.UnitySendMessage(callBackName,"onRewardDisable","");
            }
            return;
        }

        // An empty slot id stops with code 10009 before any SDK call.
        if (TextUtils.isEmpty(SpUtils.getAdvertId(mActivity, "JLVideo"))) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", 10009);
                object.put("message", "广告位 id 为空");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(callBackName)) {
                UnityPlayer.UnitySendMessage(callBackName, "onRewardVideoError", object.toString());
            }

            return;
        }
        String AdOrientation = SpUtils.getAdvertOrientation(mActivity, "JLVideo");
        // A missing orientation is reported as a load failure with code 11119, even though no
        // request has been made yet.
        if (TextUtils.isEmpty(AdOrientation)) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", 11119);
                object.put("message", "激励视频资源加载失败");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(callBackName)) {
                UnityPlayer.UnitySendMessage(callBackName, "onRewardVideoError", object.toString());
            }
            return;
        }

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(mActivity);
        TTAdNative mTTAdNative = ttAdManager.createAdNative(mActivity);
        //播放方向："1" 为 1，其余为 2
        int orientation = 2;
        // Only "1" gives orientation 1; any other non-empty value, such as "2", gives 2.
        if (AdOrientation.equals("1")) {
            orientation = 1;
        }
        // The user id is always empty and the media extra is the fixed text media_extra; only the
        // name, amount and orientation vary per call.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SpUtils.getAdvertId(mActivity, "JLVideo"))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(ruleName) //奖励的名称
                .setRewardAmount(amount)  //奖励的数量
                .setUserID("") //用户id
                .setOrientation(orientation) //期望视频的播放方向
                .setMediaExtra("media_extra") //用户透传的信息
                .build();
        // Each load creates a fresh listener that captures callBackName and mActivity, so separate
        // loads keep separate targets.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // SDK load errors reach Unity under the same method name as the local checks
                // above, onRewardVideoError, and can be told apart only by the code.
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
                    UnityPlayer.UnitySendMessage(callBackName, "onRewardVideoError", object.toString());
                }
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                // The download bar and the listener are set before showing is posted to the UI
                // thread below.
                ad.setShowDownLoadBar(true);
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    // Unlike the full-screen flow, Unity is told first and the show is reported
                    // afterwards.
                    @Override
                    public void onAdShow() {
                        if (!TextUtils.isEmpty(callBackName)) {
                            UnityPlayer.UnitySendMessage(callBackName, "onRewardAdShow", "");
                        }
                        HttpUtils httpUtils = new HttpUtils(mActivity);
                        httpUtils.requestAdvert("JLVideo", "show", SpUtils.getKey(mActivity));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (!TextUtils.isEmpty(callBackName)) {
                            UnityPlayer.UnitySendMessage(callBackName, "onRewardVideoBarClick", "");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (!TextUtils.isEmpty(callBackName)) {
                            UnityPlayer.UnitySendMessage(callBackName, "onRewardAdClose", "");
                        }
                    }

                    // Completion only notifies Unity; unlike the full-screen flow, it is not
                    // reported as a click.
                    @Override
                    public void onVideoComplete() {
                        if (!TextUtils.isEmpty(callBackName)) {
                            UnityPlayer.UnitySendMessage(callBackName, "onRewardAdComplete", "");
                        }
                    }

                    // Playback errors carry no SDK code, so the fixed code -10001 is sent through
                    // onRewardVideoError.
                    @Override
                    public void onVideoError() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("code", -10001);
                            object.put("message", "激励视频加载出错");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(callBackName)) {
                            UnityPlayer.UnitySendMessage(callBackName, "onRewardVideoError", object.toString());
                        }
                    }

                    // This runs the same way whether rewardVerify is true or false. The click
                    // report is made either way, and Unity receives a JSON object such as
                    // {"rewardVerify":true,"rewardAmount":10,"rewardName":"coin"}.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        if (isLog) {
                            Log.i(Config.TAG, "rewardVerify:" + rewardVerify + "   rewardAmount:" + rewardAmount + "   rewardName:" + rewardName);
                        }
                        HttpUtils httpUtils = new HttpUtils(mActivity);
                        httpUtils.requestAdvert("JLVideo", "click", SpUtils.getKey(mActivity));
                        JSONObject object = new JSONObject();
                        try {
                            object.put("rewardVerify", rewardVerify);
                            object.put("rewardAmount", rewardAmount);
                            object.put("rewardName",rewardName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(callBackName)) {

                            UnityPlayer.UnitySendMessage(callBackName, "onRewardVerify", object.toString());
                        }
                    }

                    // A skip sends nothing to Unity and makes no report.
                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // The ad is shown right after loading, in UnityPlayer.currentActivity on its UI
                // thread, not in mActivity.
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ad.showRewardVideoAd(UnityPlayer.currentActivity);
                    }
                });
            }

            // Caching is not waited for, since showing already starts in onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {
            }
        });
    }
}
