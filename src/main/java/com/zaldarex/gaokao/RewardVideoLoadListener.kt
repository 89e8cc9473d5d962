/*
 * Handles the load callbacks of one reward-video request: errors go straight to Dart, and once the
 * ad is cached it is dropped, failed or shown on the host activity. It writes MainActivity.adState
 * so the five-second timer there knows the request has already ended, and it reads adState to skip
 * an ad cached after the timer gave up. Events from the shown ad are forwarded over
 * MainActivity.methodChannel as onShow, onSkip or onFail.
 */
package com.zaldarex.gaokao

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * 激励视频广告的加载回调 TTAdNative.RewardVideoAdListener
 */
class RewardVideoLoadListener( private val mainActivity: MainActivity, private val  hostActivity:Activity) : TTAdNative.RewardVideoAdListener {

     /**
      * adState is set to "失败" here, so the 5 s timer in MainActivity sends no second onFail.
      */
     override fun onError(code: Int, msg: String?) {
        Log.d("开屏激励广告","onError = $code msg = $msg")
        mainActivity.adState="失败"
        // The SDK's code and message are passed on unchanged inside the text sent to Dart.
        MainActivity.methodChannel.invokeMethod("onFail", "开屏激励广告onError = $code msg = $msg")
    }

    /**
     *  当广告加载成功时回调
     */
    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        // Loading alone shows nothing; display waits for the cached callback that receives the ad.
        Log.d("开屏激励广告","广告加载成功")
    }

    /**
     * This no-argument overload is left empty; only the overload that receives the ad acts on the
     * cache.
     */
    override fun onRewardVideoCached() {

    }

    /**
     * 广告缓存成功时回调，在这里展示广告
     */
    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        Log.d("开屏激励广告","广告缓存成功")
        //超五秒不播放
        if(mainActivity.adState=="超五秒不展示"){
           // The cached ad is left unshown and nothing is sent, because the timer has already sent
           // onFail to Dart.
           return
        }
        //广告对象判空
        if (ad == null) {
            mainActivity.adState="失败"
            MainActivity.methodChannel.invokeMethod("onFail", "showRewardAD失败")
            return
        }
        //检测是否有播放资格 如果可以播放则开始播放广告
        if(ad.mediationManager.isReady){
            //在展示广告之前设置交互监听
            mainActivity.adState="展示"
            Log.d("开屏激励广告","开屏激励广告isReady成功")
            // Setting adState to "展示" above keeps the timer silent, and attaching this listener
            // before showRewardVideoAd means the show event is caught.
            ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener{
                override fun onAdShow() {
                   //广告展示的时候
                    Log.d("开屏激励广告","广告展示")
                    // Dart learns of the show when the ad actually appears, not when it became
                    // ready.
                    MainActivity.methodChannel.invokeMethod("onShow", "开屏激励广告---广告展示")
                    val mediationManager = ad.getMediationManager()
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        Log.d(
                            mainActivity.tag,
                            "ecpm: " + mediationManager.getShowEcpm().getEcpm()
                        )
                        Log.d(
                            mainActivity.tag,
                            "sdkName: " + mediationManager.getShowEcpm().getSdkName()
                        )
                        Log.d(
                            mainActivity.tag,
                            "slotId: " + mediationManager.getShowEcpm().getSlotId()
                        )
                    }
                }

                override fun onAdVideoBarClick() {
                  //视屏广告栏点击的时候

                }

                override fun onAdClose() {
                   //广告关闭的时候
                    Log.d("开屏激励广告","广告关闭")
                    MainActivity.methodChannel.invokeMethod("onSkip", "广告关闭onAdClose")
                }

                override fun onVideoComplete() {
                   //广告视频播放完成的时候
                    Log.d("开屏激励广告","广告视频播放完成")
                    // Both closing and finishing the video send onSkip, so one ad watched to the
                    // end can give Dart two onSkip calls.
                    MainActivity.methodChannel.invokeMethod("onSkip", "广告视频播放完成onVideoComplete")
                }

                override fun onVideoError() {
                  //广告视频播放错误的时候
                    Log.d("开屏激励广告","广告视频错误")
                    MainActivity.methodChannel.invokeMethod("onFail", "广告视频错误onVideoError")
                }

                // Reward verification here and reward arrival below are ignored, so Dart gets no
                // reward event on this channel.
                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String?,
                    code: Int,
                    msg: String?
                ) {
                 //当广告奖励验证的时候
                }

                override fun onSkippedVideo() {
                    //广告跳过的时候
                    Log.d("开屏激励广告","广告跳过")
                    MainActivity.methodChannel.invokeMethod("onSkip", "广告跳过onSkippedVideo")
                }

                override fun onRewardArrived(
                    isRewardValid: Boolean,
                    rewardType: Int,
                    extraInfo: Bundle?
                ) {

                }

            })
            //开始展示广告
            ad.showRewardVideoAd(hostActivity)
        }else{
            // An ad that is not ready ends the request: "失败" keeps the timer silent and Dart gets
            // a single onFail.
            mainActivity.adState="失败"
            MainActivity.methodChannel.invokeMethod("onFail", "开屏激励广告isReady失败")
            Log.d("开屏激励广告","开屏激励广告isReady失败")
        }
    }
}
