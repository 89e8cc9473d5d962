/*
 * Helpers for ad setup and app installs: they hand the system installer a local APK file, give the
 * ad SDK default privacy and mediation settings, and turn the screen width into dp for sizing
 * banners. None of them keeps state.
 */
package ads

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.sdk.openadsdk.MediationConfig
import com.bytedance.sdk.openadsdk.TTCustomController
import java.io.File

object AdHelper {
    /**
     * 打开系统安装器安装 name 路径下的APK。NEW_TASK because any Context may start it.
     */
    fun install(context: Context, name: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.fromFile(File(name)), "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    //隐私合规控制，全部使用SDK默认值
    fun customController(): TTCustomController = object : TTCustomController() {}

    //聚合配置，使用SDK默认值
    fun mediationConfig(context: Context): MediationConfig = MediationConfig()

    /**
     * 屏幕宽度(dp)，Banner的宽度
     */
    fun expressWidth(context: Context): Float {
        val metrics = context.resources.displayMetrics
        // For example, 1080 px at density 2.75 gives about 392.7 dp.
        return metrics.widthPixels / metrics.density
    }
}
