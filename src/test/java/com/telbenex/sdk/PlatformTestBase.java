/*
 * Every test gets a fresh server on a free port and a fresh Robolectric activity. The server must
 * exist before SpUtils.setUrl saves its URL. Tests see results only through log tags: Unity for
 * messages to the game, and Config.TAG for the library's own lines. waitFor is the only place the
 * main looper is run.
 */
package com.telbenex.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.Config;
import com.bytedance.sdk.SpUtils;
import com.telbenex.platform.PlatformServer;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * The game's side for each test: an activity as Unity's current one, and the platform stand-in
 * with the shipped accounts on a free port, which SpUtils points the library at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestBase {

    protected static final String KEY = "demo-key";

    protected Activity activity;
    protected Properties accounts;
    protected PlatformServer platform;

    @Before
    public void startPlatform() throws Exception {
        // The accounts are reloaded for every test, so edits a test makes don't leak into the next
        // one.
        accounts = PlatformServer.loadAccounts("stubs/accounts.properties");
        platform = new PlatformServer(0, accounts);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Saving the URL sends HttpUtils.post to this server instead of Config.BASE_URL.
        SpUtils.setUrl(activity, platform.getUrl());
    }

    @After
    public void stopPlatform() {
        platform.stop();
        UnityPlayer.currentActivity = null;
    }

    /** Calls TelbenexSDK.init with the log on and waits until the platform's answer is handled. */
    protected void initAndWait(String key) throws InterruptedException {
        // Counting lines first means any new line, success or failure, ends the wait; this works
        // because init is called with the log on and loadUrl logs exactly one line per outcome.
        int logged = ShadowLog.getLogsForTag(Config.TAG).size();
        TelbenexSDK.init(activity, key, true);
        waitFor(() -> ShadowLog.getLogsForTag(Config.TAG).size() > logged);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only while the condition is false, so a condition already
            // true returns without running the looper.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            // idle runs the queued main-looper tasks, which is where HttpRequester's handler
            // delivers callbacks; without it they would never run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the Unity stand-in was sent, as "object.method(message)". */
    protected static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static String lastUnityMessage() {
        List<String> messages = unityMessages();
        // With no messages yet, this returns "" rather than throwing.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }
}
