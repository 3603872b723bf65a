package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's express (banner) ad (the ad service is not rebuilt): render() makes a
 * plain dark view with the ad id on it; a click on it is an ad click, a long click picks the first
 * dislike reason.
 */
public class TTNativeExpressAd {

    private static final String[] DISLIKE_REASONS = {"不感兴趣", "重复看到"};
    private static final int INTERACTION_TYPE = 2;

    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /**
     * This builds a local text view and reports render and show before returning; the real render
     * draws the downloaded ad and reports through the listener later.
     */
    public void render() {
        TextView view = new TextView(context);
        view.setText("AD " + adSlot.getCodeId());
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onAdClicked(v, INTERACTION_TYPE));
        view.setOnLongClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, DISLIKE_REASONS[0]);
            }
            return true;
        });
        listener.onRenderSuccess(view, adSlot.getExpressWidth(), adSlot.getExpressHeight());
        listener.onAdShow(view, INTERACTION_TYPE);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
