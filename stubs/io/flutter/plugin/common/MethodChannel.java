// Stand-in for Flutter's MethodChannel (not served here), over the stand-in BinaryMessenger.
package io.flutter.plugin.common;

import android.os.Looper;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.handlers.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        // As in the real engine, calls to the Dart side are made on the main thread only.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("invokeMethod must be called on the main thread");
        }
        // Flutter encodes the call and sends it to Dart; this stub only appends it to the
        // messenger's invoked list.
        messenger.invoked.add(name + " " + method + " " + arguments);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The reply to a call from the Dart side; the app's handler sends none. */
    public interface Result {}
}
