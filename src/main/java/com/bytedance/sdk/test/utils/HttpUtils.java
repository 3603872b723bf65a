/*
 * loadUrl and requestAdvert both build a parameter map and hand it to post, which sends it to the
 * saved platform URL (or Config.BASE_URL) with Config.URL appended. loadUrl's success path stores
 * each advert's id and orientation per type, then the open flag, then initialises the ad SDK
 * through AdvertInit, and only after that marks SpUtils as initialised. requestAdvert only logs
 * the platform's answer. isLog is fixed at construction and gates every log line.
 */
package com.bytedance.sdk.test.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.Config;
import com.bytedance.sdk.SpUtils;
import com.bytedance.sdk.test.network.bean.HttpBody;
import com.bytedance.sdk.test.network.bean.ICommCallback;
import com.bytedance.sdk.test.network.module.PostHttpRequester;
import com.bytedance.sdk.test.network.module.ProvideHttpRequester;
import com.telbenex.sdk.AdvertInit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 与广告平台的通信：拉取广告配置，上报展示和点击
 */
public class HttpUtils {

    private final Context context;
    private final boolean isLog;

    /**
     * The log switch comes from SpUtils.getLog, so a choice saved earlier is reused for this
     * instance.
     */
    public HttpUtils(Context context) {
        this(context, SpUtils.getLog(context));
    }

    public HttpUtils(Context context, boolean isLog) {
        this.context = context;
        this.isLog = isLog;
    }

    /**
     * 拉取 apiKey 的广告配置，保存后初始化广告 SDK；失败时保持未初始化
     */
    public void loadUrl(String apiKey) {
        Map<String, String> params = new HashMap<>();
        params.put("key", apiKey);
        params.put("version", SpUtils.interfaceVersion);
        post(params, new ICommCallback<String>() {
            @Override
            public void onSucceed(String data) {
                // Every outcome of loadUrl logs exactly one line; PlatformTestBase.initAndWait
                // counts on that to know the answer was handled.
                try {
                    JSONObject object = new JSONObject(data);
                    // A missing code reads as 0 through optInt and fails here too. For example, an
                    // answer {"code":404,...} logs its message and leaves every stored setting and
                    // the init flag as they were.
                    if (object.optInt("code") != 200) {
                        log("初始化失败：" + object.optString("message"));
                        return;
                    }
                    // getJSONObject, getJSONArray and getString throw JSONException when a member
                    // is missing, which lands in the catch. Because appId is read only after the
                    // loop, an answer without appId can leave ids already saved while init stays
                    // unset.
                    JSONObject info = object.getJSONObject("data");
                    JSONArray adverts = info.getJSONArray("advert");
                    for (int i = 0; i < adverts.length(); i++) {
                        JSONObject advert = adverts.getJSONObject(i);
                        // type is required, while id and orientation fall back to "" through
                        // optString; the tests show a Banner entry without orientation stored as
                        // "".
                        String type = advert.getString("type");
                        SpUtils.setAdvertId(context, type, advert.optString("id"));
                        SpUtils.setAdvertOrientation(context, type, advert.optString("orientation"));
                    }
                    // optBoolean gives false when isOpen is absent, so the ads then count as
                    // closed.
                    SpUtils.setAdvertStatus(context, info.optBoolean("isOpen"));
                    AdvertInit.adviceInit(info.getString("appId"), info.getString("appName"), context, isLog);
                    // The init flag is set last, after the settings are stored and adviceInit has
                    // returned.
                    SpUtils.setInit(context);
                    log("初始化成功");
                } catch (JSONException e) {
                    log("初始化失败：" + e.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                log("初始化失败：" + throwable.getMessage());
            }
        });
    }

    /**
     * 上报广告事件：advertType 为 Banner、AllVideo 或 JLVideo，event 为 show 或 click
     */
    public void requestAdvert(String advertType, String event, String key) {
        Map<String, String> params = new HashMap<>();
        // The key is the caller's argument, not the one saved by SpUtils.
        params.put("key", key);
        params.put("type", advertType);
        params.put("event", event);
        post(params, new ICommCallback<String>() {
            @Override
            public void onSucceed(String data) {
                // The answer is only logged; nothing here stores or retries a report.
                log(advertType + " " + event + "：" + data);
            }

            @Override
            public void onFailed(Throwable throwable) {
                log(advertType + " " + event + " 上报失败：" + throwable.getMessage());
            }
        });
    }

    private void post(Map<String, String> params, ICommCallback<String> callback) {
        String url = SpUtils.getUrl(context);
        // TextUtils.isEmpty treats null and "" alike, so a URL that was never saved falls back to
        // Config.BASE_URL; the tests save their local server's URL here.
        if (TextUtils.isEmpty(url)) {
            url = Config.BASE_URL;
        }
        new ProvideHttpRequester(new PostHttpRequester(new HttpBody(url + Config.URL, params), callback)).startRequest();
    }

    private void log(String message) {
        if (isLog) {
            Log.i(Config.TAG, message);
        }
    }
}
