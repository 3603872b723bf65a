package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's dislike dialog (the ad service is not rebuilt): only its callback.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
