package app.environment

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * For `app/debug/mvi/DebugBuildInfoState.kt`: the installed build's facts that the debug menu's build info
 * shows, read from the package manager ([of]).
 */
data class BuildInfo(val applicationId: String, val versionName: String, val versionCode: Long) {
    companion object {
        fun of(context: Context): BuildInfo {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return BuildInfo(context.packageName, info.versionName.orEmpty(), PackageInfoCompat.getLongVersionCode(info))
        }
    }
}
