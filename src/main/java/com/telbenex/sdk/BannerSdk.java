/*
 * Loads a banner ad into the given FrameLayout and forwards its load, render, show, click and
 * dislike events to the Unity object named Canvas. It first checks three stored SpUtils settings
 * in order: initialised, ads enabled and banner slot id. Each failed check stops the call with a
 * Unity message. When all pass, banner ads are requested from TTAdSdk and the first one is
 * rendered. Its view then replaces the layout's contents, and shows and first clicks are also
 * reported through HttpUtils with the stored key.
 */
package com.telbenex.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.Config;
import com.bytedance.sdk.SpUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.test.utils.HttpUtils;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONObject;

public class BannerSdk {
    public static void loadBannerAdvert(final FrameLayout mAdviceLayout, final Activity mActivity) {
        // The flag is read once, so render-failure logging follows the setting as it was when this
        // load began.
        final boolean isLog = SpUtils.getLog(mActivity);
        //重置是否点击过广告
        SpUtils.setClickSetting(mActivity, false);
        // Each check returns before the layout is cleared below, so a banner already on screen
        // stays when initialisation, the on/off status or the slot id check fails.
        if (!SpUtils.getInit(mActivity)) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", 10010);
                object.put("message", "广告未初始化，或初始化失败");
            } catch (Exception e) {
                e.printStackTrace();
            }
            UnityPlayer.UnitySendMessage("Canvas", "onError", object.toString());
            return;
        }
        // Ads switched off is not treated as an error: onAdvertStatusClose carries an empty string
        // instead of a JSON code.
        if (!SpUtils.getAdvertStatus(mActivity)){
            UnityPlayer.UnitySendMessage("Canvas", "onAdvertStatusClose", "");
            return;
        }

        // A null or empty banner slot id stops here with code 10009.
        if (TextUtils.isEmpty(SpUtils.getAdvertId(mActivity, "Banner"))) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", 10009);
                object.put("message", "广告是关闭的，请登录银河移动广告平台开启广告");
            } catch (Exception e) {
                e.printStackTrace();
            }
            UnityPlayer.UnitySendMessage("Canvas", "onError", object.toString());
            return;
        }
        //清除之前的广告布局
        mAdviceLayout.removeAllViews();
        //1.创建TTAdNative对象
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(mActivity);
        final TTAdNative mTTAdNative = ttAdManager.createAdNative(mActivity);
        //获取窗口管理器
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        //创建一个保存构成窗口大小相关信息的DisplayMetrics对象
        DisplayMetrics outMetrics = new DisplayMetrics();
        //获取窗口相关信息
        wm.getDefaultDisplay().getMetrics(outMetrics);
        //屏幕宽度（像素）
        int width = outMetrics.widthPixels;

        //2.创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SpUtils.getAdvertId(mActivity, "Banner"))
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为3条
                .setExpressViewAcceptedSize(px2dip(width, mActivity), 0)
                .setImageAcceptedSize(640, 320)
                .build();
        //3.调用loadBannerExpressAd
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Load failures send the SDK's code and message as JSON and clear any banner left in
            // the layout.
            @Override
            public void onError(int code, String message) {
                JSONObject object = new JSONObject();
                try {
                    object.put("code", code);
                    object.put("message", message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage("Canvas", "onError", object.toString());
                mAdviceLayout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends the load with no Unity message, leaving the already
                // cleared layout empty.
                if (ads == null || ads.size() == 0) {

                    return;
                }
                // Three ads are requested, but only the first is rendered; the rest are dropped.
                TTNativeExpressAd mTTAd = ads.get(0);
                // The slide interval is 30 × 1000 = 30000 ms.
                mTTAd.setSlideIntervalTime(30 * 1000);

                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Only the first click after each show is reported: a show sets the flag
                        // false, the first click reports and sets it true, and the second click
                        // only notifies Unity.
                        if (!SpUtils.getClickSetting(mActivity)) {
                            SpUtils.setClickSetting(mActivity, true);
                            HttpUtils httpUtils = new HttpUtils(mActivity);
                            httpUtils.requestAdvert("Banner", "click", SpUtils.getKey(mActivity));
                        }
                        UnityPlayer.UnitySendMessage("Canvas", "onAdClicked", "");

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Each show re-arms the click report and is reported itself.
                        SpUtils.setClickSetting(mActivity, false);
                        HttpUtils httpUtils = new HttpUtils(mActivity);
                        httpUtils.requestAdvert("Banner", "show", SpUtils.getKey(mActivity));
                        UnityPlayer.UnitySendMessage("Canvas", "onAdShow", "");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (isLog) {
                            Log.i(Config.TAG, msg);
                        }
                        JSONObject  object = new JSONObject();
                        try {
                            object.put("code",code);
                            object.put("message",msg);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        UnityPlayer.UnitySendMessage("Canvas","onRenderFail",object.toString());
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        UnityPlayer.UnitySendMessage("Canvas", "onRenderSuccess", "");

                        // Clearing first leaves exactly the rendered view in the layout, so a
                        // repeated render success replaces the banner instead of stacking views.
                        mAdviceLayout.removeAllViews();
                        mAdviceLayout.addView(view);
                    }
                });


                mTTAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        // The dislike reason goes to Unity as a raw string, not JSON, and the
                        // banner is removed.
                        UnityPlayer.UnitySendMessage("Canvas","onSelectedClose",value);
                        mAdviceLayout.removeAllViews();
                    }

                    @Override
                    public void onCancel() {

                    }

                });

                // The view reaches the layout only through onRenderSuccess, which follows this
                // render call.
                mTTAd.render();
            }
        });
    }

    /**
     * Converts pixels to density-independent pixels, rounded to the nearest whole value: for a
     * 1080 px wide screen at density 3.0, 1080 / 3.0 + 0.5 = 360.5, which truncates to 360.
     */
    private static int px2dip(float pxValue, Activity mActivity) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
