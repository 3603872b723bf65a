/*
 * Message.what codes that request threads post to a handler. They run consecutively from 1001 to
 * 1008, keeping the success, failure, exception and transfer cases distinct.
 */
package com.bytedance.sdk.test.network.base;

public class GlobalFied {

    public static final int WHAT_REQ_SUCCESS = 0x03E9;
    public static final int WHAT_REQ_FAILED = 0x03EA;

    public static final int WHAT_MALFORMED_URL_EXCEPTION = 0x03EB;
    public static final int WHAT_IO_EXCEPTION = 0x03EC;

    public static final int WHAT_DOWNLOAD_PROGRESS = 0x03ED;
    public static final int WHAT_DOWNLOAD_FINISHED = 0x03EE;

    public static final int WHAT_UPLOAD_FINISHED = 0x03EF;
    public static final int WHAT_UPLOAD_NOT_FILE = 0x03F0;

}
