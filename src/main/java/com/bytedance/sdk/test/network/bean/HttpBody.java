/*
 * Carries one request's URL and parameters to a requester, which reads them through the getters;
 * the map is stored as given and not copied, so later changes by the caller show through, and both
 * timeouts are fixed at 10 * 1000 with no setter.
 */
package com.bytedance.sdk.test.network.bean;

import java.util.Map;

/**
 * 请求体：地址、超时和参数
 */
public class HttpBody {

    private final String url;
    private final Map<String, String> params;
    private final int readTimeOut = 10 * 1000;
    private final int connTimeOut = 10 * 1000;

    public HttpBody(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public int getConnTimeOut() {
        return connTimeOut;
    }
}
