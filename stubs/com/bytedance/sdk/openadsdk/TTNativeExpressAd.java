// Stand-in for the Pangle SDK's express ad (not served here): a plain grey view of the slot's
// size. It counts as shown once it is on screen; a tap on it stands for the user choosing the
// first reason of the dislike dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View expressAdView;
    private final MediationManager mediationManager;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mediationManager = new MediationManager(adSlot.codeId);
        float density = context.getResources().getDisplayMetrics().density;
        // A height of 0 takes the 640x100 shape of a banner.
        float height = adSlot.expressHeight > 0 ? adSlot.expressHeight : adSlot.expressWidth * 100 / 640;
        expressAdView = new View(context);
        expressAdView.setBackgroundColor(Color.LTGRAY);
        expressAdView.setLayoutParams(new ViewGroup.LayoutParams(
                Math.round(adSlot.expressWidth * density), Math.round(height * density)));
        expressAdView.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "不感兴趣", false);
            }
        });
        expressAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                mediationManager.shown = true;
                if (interactionListener != null) {
                    interactionListener.onAdShow(view, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {}
        });
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    /** After destroy the ad reports nothing more. */
    public void destroy() {
        interactionListener = null;
        dislikeCallback = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
