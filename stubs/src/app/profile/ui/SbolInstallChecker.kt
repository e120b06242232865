package app.profile.ui

import android.content.Context
import android.content.pm.PackageManager

/**
 * Stand-in for the sign-in SDK's check whether the bank's own app is installed (the SDK is not served here): asks
 * the package manager for the bank app's package.
 */
object SbolInstallChecker {
    private const val BANK_APP_PACKAGE = "ru.sberbankmobile"

    @JvmStatic
    fun isSbolInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(BANK_APP_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
