/*
 * Sends an HTTP POST on a background thread and reports the outcome only by posting Message codes
 * to the inherited mHandler. The URL and timeouts come from the inherited HttpBody, and the
 * request body comes from the inherited getJsonParams(). A 200 response carries the whole body as
 * a String in msg.obj. Other status codes and exceptions send empty messages with distinct codes.
 */
package com.bytedance.sdk.test.network.module;

import android.os.Message;

import com.bytedance.sdk.test.network.base.GlobalFied;
import com.bytedance.sdk.test.network.bean.HttpBody;
import com.bytedance.sdk.test.network.bean.ICommCallback;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * POST请求
 */
public class PostHttpRequester extends HttpRequester {

    /**
     * Stores the body and callback in the inherited fields. request() later reads mHttpBody on its
     * worker thread, so the body must be non-null before request() is called.
     */
    public PostHttpRequester(HttpBody mHttpBody, ICommCallback callback) {
        this.mHttpBody = mHttpBody;
        this.callback = callback;
    }

    @Override
    public void request() {
        // Android disallows network calls on the main thread. Each request() call therefore starts
        // a new thread, and results return only through the handler.
        new Thread() {
            @Override
            public void run() {
                String strUrl = mHttpBody.getUrl();
                URL url = null;
                HttpURLConnection connection = null;
                try {
                    url = new URL(strUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setReadTimeout(mHttpBody.getReadTimeOut());
                    connection.setConnectTimeout(mHttpBody.getConnTimeOut());
                    connection.setDoInput(true);

                    connection.setUseCaches(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.setRequestMethod("POST");

                    connection.setDoOutput(true);

                    DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                    // writeBytes keeps only the low eight bits of each char, so the body goes out
                    // as one byte per character.
                    dos.writeBytes(getJsonParams());
                    dos.flush();
                    dos.close();

                    // Only exactly 200 counts as success. Any other code, including other 2xx
                    // codes such as 204, is reported as WHAT_REQ_FAILED.
                    if (connection.getResponseCode() == 200) {
                        InputStream is = connection.getInputStream();
                        int len = 0;
                        // Reads the stream in chunks of up to one mebibyte each and appends them
                        // in order until read returns -1. This gathers the full response
                        // regardless of its size.
                        byte[] buf = new byte[1024 * 1024];
                        ByteArrayOutputStream result = new ByteArrayOutputStream();
                        while ((len = is.read(buf)) != -1) {
                            result.write(buf, 0, len);
                        }
                        is.close();
                        Message msg = mHandler.obtainMessage();
                        msg.what = GlobalFied.WHAT_REQ_SUCCESS;
                        // toString() decodes the collected bytes with the platform default
                        // charset.
                        msg.obj = result.toString();
                        //回调result.toString()
                        mHandler.sendMessage(msg);
                    } else {
                        // The failure message carries no status code and no body.
                        mHandler.sendEmptyMessage(GlobalFied.WHAT_REQ_FAILED);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GlobalFied.WHAT_MALFORMED_URL_EXCEPTION);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GlobalFied.WHAT_IO_EXCEPTION);
                } finally {
                    // Runs on every path, so the connection is released whether the request
                    // succeeded, failed or threw.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }
}
