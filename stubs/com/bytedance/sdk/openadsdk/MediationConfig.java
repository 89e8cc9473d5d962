// Stand-in for the Pangle SDK's mediation config (not served here); its defaults are the SDK's.
package com.bytedance.sdk.openadsdk;

public class MediationConfig {}
