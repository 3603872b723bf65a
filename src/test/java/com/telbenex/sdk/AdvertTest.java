package com.telbenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.SpUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.telbenex.platform.PlatformServer;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdvertTest extends PlatformTestBase {

    private static final String[] TYPES = {"Banner", "AllVideo", "JLVideo"};

    @Test
    public void bannerShowsReportsOneClickPerShowAndCloses() throws Exception {
        initAndWait(KEY);
        FrameLayout layout = new FrameLayout(activity);

        BannerSdk.loadBannerAdvert(layout, activity);

        assertEquals(1, layout.getChildCount());
        assertTrue(unityMessages().containsAll(Arrays.asList("Canvas.onRenderSuccess()", "Canvas.onAdShow()")));
        waitFor(() -> platform.count(KEY, "Banner", "show") == 1);

        View ad = layout.getChildAt(0);
        ad.performClick();
        // Two clicks reach Unity twice, but only one click report is expected per show.
        ad.performClick();
        assertEquals(2, Collections.frequency(unityMessages(), "Canvas.onAdClicked()"));
        waitFor(() -> platform.count(KEY, "Banner", "click") == 1);
        // The pause gives a second report time to arrive, so the count of 1 shows a real limit
        // rather than an early read.
        Thread.sleep(300);
        assertEquals(1, platform.count(KEY, "Banner", "click"));

        ad.performLongClick();
        assertEquals(0, layout.getChildCount());
        assertEquals("Canvas.onSelectedClose(不感兴趣)", lastUnityMessage());
    }

    @Test
    public void fullScreenVideoShowsAndReportsShowAndClick() throws Exception {
        initAndWait(KEY);

        FullScreenAdSdk.loadFullScreenAdvert(activity, "FullScreen");

        assertTrue(unityMessages().containsAll(Arrays.asList(
                "FullScreen.onFullScreenADShow()", "FullScreen.onFullScreenVideoComplete()")));
        waitFor(() -> platform.count(KEY, "AllVideo", "show") == 1 && platform.count(KEY, "AllVideo", "click") == 1);
    }

    @Test
    public void rewardVideoVerifiesRewardAndReportsShowAndClick() throws Exception {
        initAndWait(KEY);

        // The reward name and amount travel through AdSlot, and Unity gets them back as JSON: 20
        // and 金币 here.
        RewardAdSdk.loadRewardAdvert("金币", 20, activity, "Reward");

        assertTrue(unityMessages().contains(
                "Reward.onRewardVerify({\"rewardVerify\":true,\"rewardAmount\":20,\"rewardName\":\"金币\"})"));
        waitFor(() -> platform.count(KEY, "JLVideo", "show") == 1 && platform.count(KEY, "JLVideo", "click") == 1);
    }

    @Test
    public void loadChecksReportInOrder() throws Exception {
        // 未初始化
        loadAll("Cb");
        // Before any init, each loader answers code 10010 through its own callback.
        assertLastUnityMessages("Canvas.onError({\"code\":10010,", "Cb.onFullScreenError({\"code\":10010,",
                "Cb.onRewardVideoError({\"code\":10010,");
        int sent = unityMessages().size();
        FullScreenAdSdk.loadFullScreenAdvert(activity, "");
        RewardAdSdk.loadRewardAdvert("金币", 1, activity, "");
        // With an empty callback name, the two video loaders send nothing at all, not even the
        // 10010 error, so the message count stays the same.
        assertEquals(sent, unityMessages().size());

        // 平台关闭了广告
        accounts.setProperty(KEY + ".isOpen", "false");
        initAndWait(KEY);
        loadAll("Cb");
        // A closed status gives the disable messages instead of a load.
        assertLastUnityMessages("Canvas.onAdvertStatusClose()", "Cb.onFullScreenDisable()", "Cb.onRewardDisable()");

        // 广告位 id 为空
        accounts.setProperty(KEY + ".isOpen", "true");
        for (String type : TYPES) {
            // The platform still sends each type with id "", which the loaders reject with code
            // 10009.
            accounts.setProperty(KEY + "." + type, "");
        }
        initAndWait(KEY);
        loadAll("Cb");
        assertLastUnityMessages("Canvas.onError({\"code\":10009,", "Cb.onFullScreenError({\"code\":10009,",
                "Cb.onRewardVideoError({\"code\":10009,");

        // 播放方向为空
        accounts.putAll(PlatformServer.loadAccounts("stubs/accounts.properties"));
        for (String type : TYPES) {
            accounts.setProperty(KEY + "." + type + ".orientation", "");
        }
        initAndWait(KEY);
        loadAll("Cb");
        // The banner still shows, since its orientation is already "" in the shipped accounts;
        // full screen and reward fail with 11120 and 11119.
        assertLastUnityMessages("Canvas.onAdShow()", "Cb.onFullScreenError({\"code\":11120,",
                "Cb.onRewardVideoError({\"code\":11119,");
        // This is the only banner show in the whole test, because the earlier states never reached
        // the ad SDK.
        waitFor(() -> platform.count(KEY, "Banner", "show") == 1);
    }

    @Test
    public void adSdkLoadErrorReachesUnity() {
        // 配置已保存，但本进程的广告 SDK 没有初始化
        SpUtils.setInit(activity);
        SpUtils.setAdvertStatus(activity, true);
        for (String type : TYPES) {
            SpUtils.setAdvertId(activity, type, "id");
            SpUtils.setAdvertOrientation(activity, type, "1");
        }
        FrameLayout layout = new FrameLayout(activity);
        // The layout starts with a child so that the assertion below shows a failed banner load
        // clears it.
        layout.addView(new View(activity));

        BannerSdk.loadBannerAdvert(layout, activity);
        FullScreenAdSdk.loadFullScreenAdvert(activity, "Cb");
        RewardAdSdk.loadRewardAdvert("金币", 1, activity, "Cb");

        String error = "({\"code\":" + TTAdNative.ERROR_NOT_INITIALISED + ",\"message\":\"ad SDK is not initialised\"})";
        assertLastUnityMessages("Canvas.onError" + error, "Cb.onFullScreenError" + error, "Cb.onRewardVideoError" + error);
        assertEquals(0, layout.getChildCount());
    }

    private void loadAll(String callBackName) {
        BannerSdk.loadBannerAdvert(new FrameLayout(activity), activity);
        FullScreenAdSdk.loadFullScreenAdvert(activity, callBackName);
        RewardAdSdk.loadRewardAdvert("金币", 1, activity, callBackName);
    }

    /** The last Unity messages start with these, in this order. */
    private static void assertLastUnityMessages(String... starts) {
        List<String> messages = unityMessages();
        // This takes the last starts.length messages, and throws if fewer than that many were sent
        // to Unity.
        List<String> last = messages.subList(messages.size() - starts.length, messages.size());
        for (int i = 0; i < starts.length; i++) {
            // A prefix match lets the rest of each message, such as the error's JSON members,
            // vary.
            assertTrue(last.toString(), last.get(i).startsWith(starts[i]));
        }
    }
}
