/*
 * Drives MainActivity under Robolectric the way its Dart side would. Each test sends calls on
 * methodChannel or creates the wordBanner platform view, then compares the calls the app sent
 * back, in order, with the messenger's invoked list. Ad answers arrive as messages posted to the
 * main looper, so nothing happens until a test idles it. The reward ad flow also races a timer
 * that runs off the main thread, and only real waiting gets past it.
 */
package com.zaldarex.gaokao

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.umeng.commonsdk.UMConfigure
import io.flutter.plugin.common.BinaryMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowPausedMessageQueue

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own activity and starts with an
     * empty invoked list.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val dart: BinaryMessenger = activity.flutterEngine.dartExecutor.binaryMessenger

    /**
     * This is the only call expected when the timer ends before any ad has been shown.
     */
    private val timerFail = "methodChannel onFail 5秒时间广告请求失败"
    /**
     * These are the calls for a reward ad that played through, in the order TTRewardVideoAd
     * reports them: show, video complete, close.
     */
    private val shown = listOf(
        "methodChannel onShow 开屏激励广告---广告展示",
        "methodChannel onSkip 广告视频播放完成onVideoComplete",
        "methodChannel onSkip 广告关闭onAdClose")

    /**
     * noFill is static, so without this reset one no-fill test would starve every later test in
     * the same JVM.
     */
    @After
    fun fill() {
        TTAdSdk.noFill = false
    }

    /**
     * With no name, send passes null arguments rather than an empty map.
     */
    private fun send(method: String, name: String? = null) =
        dart.send("methodChannel", method, if (name == null) null else mapOf("name" to name))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Past MainActivity's 5 s timer on Dispatchers.Default. The main looper runs only once the timer
     * has queued its check there.
     */
    private fun waitPastTimer() {
        val queue = shadowOf(Looper.getMainLooper().queue) as ShadowPausedMessageQueue
        // This is the queue size before waiting; any growth past it shows that the timer's message
        // has been posted.
        val queued = queue.internalGetSize()
        Thread.sleep(5000)
        // Waits up to 3 s more in 100 ms steps, and after that idles anyway.
        for (i in 0 until 30) {
            if (queue.internalGetSize() > queued) break
            Thread.sleep(100)
        }
        idle()
    }

    /**
     * Creates and attaches the banner as Flutter would, so idle then delivers the ad load into a
     * view that is already in a window.
     */
    private fun showBanner(): MainActivity.BannerPlatformView {
        val view = activity.flutterEngine.platformViewsController.registry
            .createView(activity, "wordBanner", null) as MainActivity.BannerPlatformView
        activity.setContentView(view.view)
        idle()
        return view
    }

    @Test
    fun startJoinsChannelsAndViewFactory() {
        val launch = activity.packageManager.getLaunchIntentForPackage("com.zaldarex.gaokao")!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        showBanner()
        // An unknown method must neither throw nor send anything back.
        send("unknown")
        assertEquals(listOf("wordBanner onShow banner showed"), dart.invoked)
    }

    @Test
    fun initStartsUmeng() {
        send("init")
        assertTrue(UMConfigure.isInit)
        assertEquals("androidUmeng", UMConfigure.channel)
    }

    @Test
    fun installOpensPackageInstaller() {
        send("install", "/sdcard/Download/app.apk")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("file:///sdcard/Download/app.apk"), intent.data)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Without a name the call carries null arguments, and the test expects a
        // NullPointerException to come straight out of send.
        assertThrows(NullPointerException::class.java) { send("install") }
    }

    @Test
    fun rewardAdInTimeIsShown() {
        send("ads_jili")
        // idle runs the posted start, load and show answers as one chain, so the ad finishes
        // before the timer ends.
        idle()
        waitPastTimer()
        assertEquals(shown, dart.invoked)
    }

    @Test
    fun rewardAdAfterFiveSecondsIsDropped() {
        send("ads_jili")
        // There is no idle first, so the SDK's answers stay queued and the timer's message lands
        // ahead of the ad load; the late ad must then be dropped.
        waitPastTimer()
        assertEquals(listOf(timerFail), dart.invoked)
        // A later request starts a new race, and its ad in time is shown.
        send("ads_jili")
        idle()
        waitPastTimer()
        // invoked is never cleared, so the second round's calls are checked after the first
        // round's.
        assertEquals(listOf(timerFail) + shown, dart.invoked)
    }

    @Test
    fun rewardAdNoFillFails() {
        TTAdSdk.noFill = true
        send("ads_jili")
        idle()
        waitPastTimer()
        assertEquals(listOf(
            "methodChannel onFail 开屏激励广告onError = ${TTAdSdk.NO_FILL} msg = no fill"), dart.invoked)
    }

    @Test
    fun scanFileReachesMediaScanner() {
        send("scanFile", "/sdcard/a.jpg")
        assertEquals(setOf("/sdcard/a.jpg"), ShadowMediaScannerConnection.getSavedPaths())
    }

    @Test
    fun bannerShowsAdAndDislikeEmptiesIt() {
        val banner = showBanner()
        assertEquals(1, banner.container.childCount)
        val ad = banner.container.getChildAt(0)
        // The test expects the slot width in dp to be the screen's, so the stub's dp-to-px round
        // trip gives widthPixels back: for example, 1080 / 2.75 is 392.7 dp, and times 2.75 rounds
        // to 1080.
        assertEquals(activity.resources.displayMetrics.widthPixels, ad.layoutParams.width)
        ad.performClick()
        assertEquals(0, banner.container.childCount)
        assertEquals(listOf("wordBanner onShow banner showed", "wordBanner onSkip banner closed"), dart.invoked)
    }

    @Test
    fun bannerNoFillFails() {
        TTAdSdk.noFill = true
        showBanner()
        assertEquals(listOf("wordBanner onFail onError ${TTAdSdk.NO_FILL}, errMsg: no fill"), dart.invoked)
    }
}
