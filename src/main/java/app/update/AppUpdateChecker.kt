package app.update

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.environment.EnvironmentHolder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Whether the installed app is older than the oldest version the loaded app properties still accept
 * (`min_version_code`); without that property no update is required. Written for app/startup/MainViewModel,
 * which shows the app upgrade screen instead of the device upgrade screen when an update is required.
 */
class AppUpdateChecker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val environmentHolder: EnvironmentHolder,
) {

    fun isUpdateRequired(): Boolean {
        val minVersionCode = (environmentHolder.appProperties?.get("min_version_code") as? JsonPrimitive)
            ?.longOrNull ?: return false
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(packageInfo) < minVersionCode
    }
}
