/*
 * Runs once the ad SDK has started. On success it requests one reward video ad and passes the
 * outcome to RewardVideoLoadListener. On failure it sets MainActivity's adState and sends the code
 * and message to Dart as onFail on the shared channel.
 */
package com.zaldarex.gaokao

import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * SDK启动回调，启动成功后请求激励视频广告
 */
class SdkStartCallback(private val activity: Activity, private val mainActivity: MainActivity) : TTAdSdk.Callback {
    override fun success() {
        Log.d("开屏激励广告", "SDK启动成功，开始加载激励视频")
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        mTTAdNative.loadRewardVideoAd(AdSlot.Builder().setCodeId("YOUR_REWARD_CODE_ID").build(), RewardVideoLoadListener(mainActivity, activity))
    }

    override fun fail(code: Int, msg: String) {
        Log.d("开屏激励广告", "fail:  code = $code msg = $msg")
        mainActivity.adState = "失败"
        MainActivity.methodChannel.invokeMethod("onFail", "fail:  code = $code msg = $msg")
    }
}
