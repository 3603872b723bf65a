/*
 * Runs the whole flow once and prints it: init, a banner placed in the activity and clicked, then
 * a full-screen and a reward video. After that it prints the Unity messages and the reports the
 * platform counted.
 */
package com.telbenex.sdk;

import android.widget.FrameLayout;

import com.bytedance.sdk.SpUtils;

import org.junit.Test;

/**
 * The start: plays the game's part, as Unity would, against the stand-ins in stubs/. Run it with
 * {@code mvn -q test -Dtest=UnityExample}; {@code mvn test} leaves it out.
 */
public class UnityExample extends PlatformTestBase {

    @Test
    public void playTheGame() throws Exception {
        System.out.println("platform stand-in at " + platform.getUrl() + ", key " + KEY);
        initAndWait(KEY);
        System.out.println("initialised: " + SpUtils.getInit(activity));

        FrameLayout bannerLayout = new FrameLayout(activity);
        activity.setContentView(bannerLayout);
        BannerSdk.loadBannerAdvert(bannerLayout, activity);
        bannerLayout.getChildAt(0).performClick();
        FullScreenAdSdk.loadFullScreenAdvert(activity, "FullScreenAd");
        RewardAdSdk.loadRewardAdvert("金币", 100, activity, "RewardAd");

        // getReports counts distinct key-type-event entries, so six means a show and a click for
        // each of the three types.
        waitFor(() -> platform.getReports().size() == 6);
        System.out.println("Unity messages:");
        for (String message : unityMessages()) {
            System.out.println("  " + message);
        }
        System.out.println("reports the platform counted:");
        System.out.println("  " + platform.getReports());
    }
}
