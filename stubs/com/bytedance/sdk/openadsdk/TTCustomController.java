// Stand-in for the Pangle SDK's privacy controller (not served here); its defaults are the SDK's.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {}
