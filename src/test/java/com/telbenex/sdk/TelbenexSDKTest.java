package com.telbenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.SpUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;

public class TelbenexSDKTest extends PlatformTestBase {

    @Test
    public void initWithKnownKeyStoresSettingsAndInitialisesAdSdk() throws Exception {
        initAndWait(KEY);

        assertTrue(SpUtils.getInit(activity));
        assertTrue(SpUtils.getAdvertStatus(activity));
        assertTrue(SpUtils.getLog(activity));
        assertEquals(KEY, SpUtils.getKey(activity));
        // The expected ids and app id are the ones in stubs/accounts.properties for KEY.
        assertEquals("945001001", SpUtils.getAdvertId(activity, "Banner"));
        assertEquals("945001002", SpUtils.getAdvertId(activity, "AllVideo"));
        assertEquals("945001003", SpUtils.getAdvertId(activity, "JLVideo"));
        // The shipped account gives Banner no orientation, so the platform sends "" for it.
        assertEquals("", SpUtils.getAdvertOrientation(activity, "Banner"));
        assertEquals("1", SpUtils.getAdvertOrientation(activity, "AllVideo"));
        assertEquals("2", SpUtils.getAdvertOrientation(activity, "JLVideo"));
        assertEquals("5001121", TTAdSdk.getConfig().getAppId());
    }

    @Test
    public void unknownKeyOrUnreachablePlatformLeavesSdkUninitialised() throws Exception {
        initAndWait("no-such-key");
        assertFalse(SpUtils.getInit(activity));
        assertEquals("", SpUtils.getAdvertId(activity, "Banner"));

        // With the server stopped, the POST itself fails and takes the onFailed path, not the
        // non-200 branch.
        platform.stop();
        initAndWait(KEY);
        assertFalse(SpUtils.getInit(activity));
        assertEquals("", SpUtils.getAdvertId(activity, "Banner"));
    }
}
