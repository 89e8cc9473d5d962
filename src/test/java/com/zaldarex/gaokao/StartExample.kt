/*
 * Replays a script of Dart-side calls against one MainActivity and prints what happens instead of
 * asserting. Every entry shares that activity, its messenger and the static SDK state, so an
 * earlier entry such as init carries into later ones. After each entry the main looper is idled,
 * and only the invoked entries added during that entry are printed, followed by any activities it
 * started.
 */
package com.zaldarex.gaokao

import android.os.Looper
import com.umeng.commonsdk.UMConfigure
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection

/**
 * The start: plays the Dart side of the app under Robolectric, e.g.
 * mvn -q test -Dtest=StartExample -Dcalls='init;install name=/sdcard/Download/app.apk;scanFile name=/sdcard/a.jpg;ads_jili;wordBanner'
 * Each call goes on methodChannel with its key=value arguments; wordBanner shows a banner view.
 * It prints what the app sent back on each channel and what it did.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = activity.flutterEngine.dartExecutor.binaryMessenger
        val looper = shadowOf(Looper.getMainLooper())
        // A missing or empty property gives no calls, and blank entries, such as one after a
        // trailing semicolon, are skipped.
        for (call in System.getProperty("calls", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $call")
            val words = call.split(" ")
            val seen = dart.invoked.size
            try {
                if (words[0] == "wordBanner") {
                    val banner = activity.flutterEngine.platformViewsController.registry.createView(activity, "wordBanner", null)
                    activity.setContentView(banner.view)
                } else {
                    // A word without = maps to itself on both sides, since both substring calls
                    // then return the whole word; a=b=c gives a to b=c.
                    val arguments = words.drop(1).associate { it.substringBefore("=") to it.substringAfter("=") }
                    dart.send("methodChannel", words[0], arguments.ifEmpty { null })
                }
            } catch (e: Exception) {
                println("  threw $e")
            }
            looper.idle()
            if (words[0] == "ads_jili") {
                // MainActivity races the ad against a 5 s timer.
                Thread.sleep(5500)
                // Runs whatever the timer and any late ad answer queued in the meantime.
                looper.idle()
            }
            dart.invoked.drop(seen).forEach { println("  sent back: $it") }
            // Drains the started activities; generateSequence stops at the first null.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { println("  started: ${it.action} ${it.data} ${it.type}") }
        }
        println("Umeng isInit=${UMConfigure.isInit} (key ${UMConfigure.appKey}, channel ${UMConfigure.channel})")
        println("scanned files: ${ShadowMediaScannerConnection.getSavedPaths()}")
    }
}
