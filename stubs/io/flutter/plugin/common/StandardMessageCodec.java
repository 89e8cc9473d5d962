// Stand-in for Flutter's StandardMessageCodec (not served here): the stand-in messenger passes
// arguments as objects, so the codec only has to exist.
package io.flutter.plugin.common;

public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
