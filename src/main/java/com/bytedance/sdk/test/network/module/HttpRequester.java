/*
 * Requesters report back by sending messages to mHandler, which is bound to the main looper, so
 * callback always runs on the main thread whichever thread sent the message. A message whose what
 * equals GlobalFied.WHAT_REQ_SUCCESS passes msg.obj to onSucceed, and any other value becomes
 * onFailed. callback must be set before the first message arrives, and mHttpBody must be set
 * before getJsonParams is called.
 */
package com.bytedance.sdk.test.network.module;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.test.network.base.GlobalFied;
import com.bytedance.sdk.test.network.bean.HttpBody;
import com.bytedance.sdk.test.network.bean.ICommCallback;

import org.json.JSONObject;

/**
 * 请求者：子线程发请求，结果在主线程回调
 */
public abstract class HttpRequester {

    protected HttpBody mHttpBody;
    protected ICommCallback callback;

    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GlobalFied.WHAT_REQ_SUCCESS) {
                callback.onSucceed(msg.obj);
            } else {
                callback.onFailed(new Exception("request failed, what=" + msg.what));
            }
            // This runs after either branch, so each message ends with exactly one onComplete,
            // after its outcome.
            callback.onComplete();
        }
    };

    public abstract void request();

    /**
     * 参数转成一个 JSON 对象
     */
    protected String getJsonParams() {
        // Each map entry becomes a string-valued JSON member; for example, {key=demo-key} gives
        // {"key":"demo-key"}.
        return new JSONObject(mHttpBody.getParams()).toString();
    }
}
