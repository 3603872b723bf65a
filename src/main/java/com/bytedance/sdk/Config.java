/*
 * Holds constant strings: a log tag, a version label, and a server base address with a request
 * path.
 */
package com.bytedance.sdk;

public class Config {
    public static  final String SDK_VERSION = "unity-SDK 版本:v3.1.0.0";
    public static  final String TAG = "===ZgalaxySdk===";
    public static  final String BASE_URL = "http://203.0.113.10:8080";
    public static  final String URL = "/rst/lpz/n";

}
