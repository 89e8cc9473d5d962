/*
 * Bridges Flutter to native Android through two method channels and one platform view type.
 * configureFlutterEngine must run first: it fills the companion's wordBanner and methodChannel,
 * which the banner view and RewardVideoLoadListener later use to send onShow, onFail and onSkip
 * back to Dart. Calls arriving on methodChannel set up analytics, install through AdHelper, scan a
 * media file, or start a reward-ad request raced against a five-second timer that shares adState
 * with RewardVideoLoadListener. Each banner view created under the view type wordBanner
 * initialises the ad SDK itself and loads one banner into its own container.
 */
package com.zaldarex.gaokao

import ads.AdHelper
import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.umeng.commonsdk.UMConfigure
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : FlutterActivity() {
    /**
     * Log tag read by RewardVideoLoadListener, which logs the shown ad's eCPM details under it; it
     * is internal so that class can reach it.
     */
    internal val tag = "MainActivity"
    /**
     * Compared by exact string value in both this class and RewardVideoLoadListener, so a changed
     * literal in one place silently breaks the other.
     */
    internal var adState="没展示"
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Assigned before the view factory is registered, so a banner view created afterwards
        // finds this lateinit channel ready.
        wordBanner = MethodChannel( flutterEngine.dartExecutor.binaryMessenger, "wordBanner")
        // The registry is reached through a safe call, so when it is null no factory is registered
        // and Dart cannot create wordBanner views.
        flutterEngine.platformViewsController
            .registry
            ?.registerViewFactory(
                "wordBanner", // 视图工厂名字
                BannerViewFactory(activity,flutterEngine.dartExecutor.binaryMessenger)
            )
        methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "methodChannel")
        // Each branch is a separate if matched on the method name; a name that matches none falls
        // through without any action.
        methodChannel.setMethodCallHandler { call, result ->
            if (call.method == "init") {
                Log.d(tag, "注册友盟")
                // preInit runs before init with the same key and channel string.
                UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "androidUmeng")
                UMConfigure.init(this, "YOUR_UMENG_APPKEY", "androidUmeng", UMConfigure.DEVICE_TYPE_PHONE, "")
                Log.d("TAG", "umeng日志: "+UMConfigure.isInit)
            }
            if (call.method == "install") {
                // name is force-unwrapped, so an install call without a name argument throws a
                // NullPointerException inside the handler.
                val name = call.argument<String>("name")
                AdHelper.install(context, name!!)
            }
            if (call.method == "ads_jili") {
                Log.d("开屏激励广告", "开屏激励广告接到Flutter通知ads_jili")
                // Starts the reward-ad flow and a 5 s race against it. adState is set back to "没展示"
                // for each request, to "展示" by RewardVideoLoadListener once an ad is ready to play,
                // and to "失败" once the request has already told Flutter onFail.
                adState="没展示"
                // The SDK is initialised and started again on every ads_jili call; the flow
                // continues in SdkStartCallback, which receives the activity and this
                // MainActivity.
                initAdSdk(activity)
                // The timer does not wait on the ad: if a listener moves adState to "展示" or "失败"
                // within 5000 ms, the check below finds it no longer "没展示" and sends nothing.
                GlobalScope.launch(Dispatchers.Default) {
                   delay(5000)
                    // MethodChannel calls must run on the main thread, where the ad callbacks also
                    // check and set adState, so switch back from Dispatchers.Default before the check.
                    withContext(Dispatchers.Main){
                        if(adState=="没展示"){
                            // Marking the timeout makes RewardVideoLoadListener drop an ad that is
                            // cached after the deadline instead of showing it.
                            adState="超五秒不展示"
                            methodChannel.invokeMethod("onFail", "5秒时间广告请求失败")
                        }
                    }
                }

            }
            if (call.method == "scanFile") {//扫描文件，使其在相册中显示
                val name = call.argument<String>("name")
                println("扫描文件$name")
                // Scans only the single path passed as name, with no MIME type and no completion
                // callback.
                MediaScannerConnection.scanFile(this, arrayOf<String?>(name), null, null)
            }
        }
    }

    /**
     * Hands the FlutterActivity, not the context Flutter supplies, to each view, so the ad SDK and
     * the dislike dialog get an Activity; viewId and args are not used.
     */
    class BannerViewFactory(private val activity: Activity,private val binaryMessenger: BinaryMessenger) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
        override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
            Log.d("MainActivity", "create: CustomAndroidViewFactory")
            return BannerPlatformView(context,activity)
        }
    }

    /**
     * Each instance owns one container and at most one banner ad; mBannerAd is set only after a
     * successful load and destroyed on dispose.
     */
    class BannerPlatformView(private val context: Context, private val activity:Activity):PlatformView {

        /**
         * Handed to Flutter as soon as the view exists; it stays empty until the banner loads and
         * then holds the ad's express view.
         */
        val container = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        private var mBannerAd: TTNativeExpressAd? = null
        private var disposed = false
        val tag = "SplashView"
        init {
            loadBannerAd()
        }
        private fun loadBannerAd() {
            //初始化SDK，成功后创建TTAdNative对象请求Banner广告
            TTAdSdk.init(context, TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").useMediation(true).supportMultiProcess(true).customController(AdHelper.customController()).setMediationConfig(AdHelper.mediationConfig(context)).build())
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
                    // Requests one banner, AdHelper.expressWidth(context) wide with a height of
                    // 0F; the result arrives on the NativeExpressAdListener.
                    mTTAdNative.loadBannerExpressAd(AdSlot.Builder().setCodeId("YOUR_BANNER_CODE_ID").setExpressViewAcceptedSize(AdHelper.expressWidth(context), 0F).setAdCount(1).build(), object : TTAdNative.NativeExpressAdListener {
                        override fun onNativeExpressAdLoad(ad: MutableList<TTNativeExpressAd>?) {
                            // A view disposed before the load finished destroys the ad instead.
                            if (disposed) {
                                ad?.forEach { it.destroy() }
                                return
                            }
                            // Only the first ad in the list is kept, and Dart receives onShow at
                            // load time, before the ad has rendered or been shown.
                            if (ad != null && ad.size > 0) {
                                Log.d(tag, "banner load success")
                                wordBanner.invokeMethod("onShow","banner showed")
                                mBannerAd = ad[0]
                                mBannerAd?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                                    override fun onAdClicked(view: View, type: Int) {
                                        Log.d(tag, "banner clicked")
                                    }

                                    override fun onAdShow(view: View?, type: Int) {
                                        Log.d(tag, "banner showed")
                                        val mediationManager = mBannerAd?.getMediationManager()
                                        // The eCPM, SDK name and slot id are logged only when the
                                        // mediation layer has a show record for this ad.
                                        if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                                            Log.d(
                                                tag,
                                                "Bannerecpm: " + mediationManager.showEcpm.ecpm
                                            )
                                            Log.d(
                                                tag,
                                                "BannersdkName: " + mediationManager.showEcpm.sdkName
                                            )
                                            Log.d(
                                                tag,
                                                "BannerslotId: " + mediationManager.showEcpm.slotId
                                            )
                                        }
                                    }

                                    override fun onRenderFail(view: View, msg: String, code: Int) {
                                        Log.d(
                                            tag,
                                            "banner renderFail, errCode" + code + ", errMsg: " + msg
                                        )
                                        // A render failure happens after onShow was already sent
                                        // at load, so Dart can receive onShow followed by onFail
                                        // for the same banner.
                                        wordBanner.invokeMethod("onFail","banner renderFail, errCode" + code + ", errMsg: " + msg)
                                    }

                                    override fun onRenderSuccess(
                                        view: View,
                                        width: Float,
                                        height: Float
                                    ) {
                                        Log.d(tag, "banner render success")

                                    }
                                })
                                //通过设置dislike callback，让模板支持实现默认的dislike弹窗
                                mBannerAd?.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                                    override fun onShow() {}
                                    override fun onSelected(
                                        position: Int,
                                        value: String,
                                        enforce: Boolean
                                    ) {
                                        Log.d(tag, "banner closed")
                                        // Closing through the dislike dialog empties the container
                                        // but keeps mBannerAd; the ad is destroyed only in
                                        // dispose.
                                        container.removeAllViews()
                                        wordBanner.invokeMethod("onSkip","banner closed")
                                    }

                                    override fun onCancel() {
                                        Log.d(tag, "banner onCancel")
                                        wordBanner.invokeMethod("onSkip","banner onCancel")
                                    }
                                })
                                //获取广告view，并使container显示广告view
                                container.removeAllViews()
                                container.addView(mBannerAd?.expressAdView)
                            } else {
                                // A null or empty list is reported to Dart as a failure, even
                                // though the SDK called the load-success method.
                                wordBanner.invokeMethod("onFail","banner load success, but list is null")
                                Log.d(tag, "banner load success, but list is null")
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            Log.d(tag, "banner load fail: errCode: $code, errMsg: $msg")
                            wordBanner.invokeMethod("onFail","onError $code, errMsg: $msg")
                        }
                    })
                }
                // An SDK start failure goes to Dart through the same onFail method as load and
                // render errors.
                override fun fail(code: Int, msg: String) {
                    Log.d("GroMoreConfig初始化", "fail:  code = $code msg = $msg")
                    wordBanner.invokeMethod("onFail","fail:  code = $code msg = $msg")
                }
            })
        }

        override fun getView(): View {
            Log.d(tag, "开始Banner广告: ")
            // Returns the same container every time, whether or not the ad has arrived yet.
            return container
        }

        /**
         * If the view is disposed before the load finishes, mBannerAd is still null; the load then
         * destroys the ad when it arrives.
         */
        override fun dispose() {
            disposed = true
            mBannerAd?.destroy()
        }
    }
    /**
     * Uses applicationContext for init, unlike the banner view, and also sets debug(false); both
     * the activity and this MainActivity go to SdkStartCallback.
     */
    private fun initAdSdk(activity:Activity){
        Log.d("开屏激励广告","准备开始初始化加载")
        TTAdSdk.init(applicationContext, TTAdConfig.Builder()
            .appId("YOUR_PANGLE_APP_ID")
            .useMediation(true)
            .customController(AdHelper.customController())
            .supportMultiProcess(true)
            .setMediationConfig(AdHelper.mediationConfig(applicationContext))
            .debug(false)//关闭debug
            .build())
        TTAdSdk.start(SdkStartCallback(activity,this))
    }
    companion object {
        /**
         * Static channels set in configureFlutterEngine and read by the nested banner view and by
         * RewardVideoLoadListener; reading either before that throws because they are lateinit,
         * and a later engine configuration replaces both.
         */
        lateinit var methodChannel: MethodChannel
        lateinit var wordBanner: MethodChannel
    }
}
