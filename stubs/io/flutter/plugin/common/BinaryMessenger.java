// Stand-in for the Flutter engine's BinaryMessenger (not served here). It joins the app to the
// Dart side in process: the Dart side sends a call to the handler set on a channel's name, and
// each call that the app invokes back is kept in order as "channel method argument".
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    public final List<String> invoked = new ArrayList<>();

    /** The Dart side sends method with its arguments on the named channel. */
    public void send(String channel, String method, Object arguments) {
        // A channel with no handler throws here, whereas Flutter answers such messages with null.
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {});
    }
}
