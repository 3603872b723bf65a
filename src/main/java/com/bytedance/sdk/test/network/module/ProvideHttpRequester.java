/*
 * Holds one requester and forwards startRequest to its request(), so callers depend only on the
 * abstract type.
 */
package com.bytedance.sdk.test.network.module;

/**
 * 提供者
 */
public class ProvideHttpRequester {

    private HttpRequester mHttpRequester;

    public ProvideHttpRequester(HttpRequester httpRequester) {
        this.mHttpRequester = httpRequester;
    }

    public void startRequest() {
        mHttpRequester.request();
    }
}
