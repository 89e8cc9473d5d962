// Stand-in for the Pangle ad SDK (not served by any registry reachable here), an ad service: it
// serves plain placeholder ads and, like the real SDK, calls back on the main thread. start
// succeeds after init; noFill makes every ad request answer "no fill" through onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public static final int NO_FILL = 20001;
    public static boolean noFill;
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        onMain(() -> {
            if (config != null) {
                callback.success();
            } else {
                callback.fail(4000, "TTAdSdk.init was not called");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static void onMain(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
