// Stand-in for the Flutter engine's PlatformViewRegistry (not served here): view factories by
// type, and the Dart side's request to create a view of a registered type.
package io.flutter.plugin.platform;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private int nextViewId;

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /** The Dart side shows a platform view of the given type. */
    public PlatformView createView(Context context, String viewTypeId, Object args) {
        // An unregistered type throws NullPointerException here, whereas Flutter's controller
        // throws IllegalStateException.
        return factories.get(viewTypeId).create(context, nextViewId++, args);
    }
}
