/*
 * Exercises the HTTP path against the local platform server. The first test checks that
 * requestAdvert reaches the platform's report counts. The others drive PostHttpRequester directly,
 * expecting onSucceed then onComplete on the main thread for a good URL, and onFailed for a wrong
 * path or a URL without a scheme. The post helper records each callback tagged with its thread and
 * waits for two entries.
 */
package com.bytedance.sdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bytedance.sdk.Config;
import com.bytedance.sdk.test.network.bean.HttpBody;
import com.bytedance.sdk.test.network.bean.ICommCallback;
import com.bytedance.sdk.test.network.module.PostHttpRequester;
import com.bytedance.sdk.test.network.module.ProvideHttpRequester;
import com.bytedance.sdk.test.utils.HttpUtils;
import com.telbenex.sdk.PlatformTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpTest extends PlatformTestBase {

    @Test
    public void requestAdvertReachesPlatform() throws Exception {
        new HttpUtils(activity).requestAdvert("Banner", "show", KEY);

        // The report arrives later, so the test polls the platform's count instead of checking it
        // once.
        waitFor(() -> platform.count(KEY, "Banner", "show") == 1);
    }

    @Test
    public void postSucceedsOnMainThreadThenCompletes() throws Exception {
        List<String> calls = post(platform.getUrl() + Config.URL);

        // The prefix pins the JSON member order of the answer: code first, then data starting with
        // appId.
        assertTrue(calls.get(0), calls.get(0).startsWith("succeed on main: {\"code\":200,\"data\":{\"appId\""));
        assertEquals("complete on main", calls.get(1));
    }

    @Test
    public void postFailsOnNon200AndMalformedUrl() throws Exception {
        // An unregistered path gets a 404 from HttpServer, and a URL with no scheme cannot be
        // sent; both must end in onFailed on the main thread.
        assertEquals("failed on main", post(platform.getUrl() + "/elsewhere").get(0));
        assertEquals("failed on main", post("no-scheme" + Config.URL).get(0));
    }

    /** Posts the demo key and returns the callbacks in the order they came, once onComplete came. */
    private List<String> post(String url) throws Exception {
        List<String> calls = new ArrayList<>();
        ICommCallback<String> callback = new ICommCallback<String>() {
            @Override
            public void onSucceed(String data) {
                calls.add("succeed" + thread() + ": " + data);
            }

            @Override
            public void onFailed(Throwable throwable) {
                calls.add("failed" + thread());
            }

            @Override
            public void onComplete() {
                calls.add("complete" + thread());
            }
        };
        HttpBody body = new HttpBody(url, Collections.singletonMap("key", KEY));
        new ProvideHttpRequester(new PostHttpRequester(body, callback)).startRequest();
        // Two entries mean one outcome plus onComplete, because the handler calls onComplete after
        // either outcome.
        waitFor(() -> calls.size() == 2);
        return calls;
    }

    private static String thread() {
        return Looper.myLooper() == Looper.getMainLooper() ? " on main" : " off main";
    }
}
