package app.appinfo

import zaltafen.sdk.init.SID

/**
 * Stand-in for the sign-in SDK's partner app info (the SDK is not served here): the name of the app that started
 * the SDK (its label), for the banner type of the SDK's settings.
 */
class AppInfoViewModel(val brandBannerType: String?) {
    val appInfoRepository = AppInfoRepository()

    class AppInfoRepository {
        fun getAppInfo(): AppInfo = AppInfo(SID.Initializer.context?.let { it.applicationInfo.loadLabel(it.packageManager).toString() })
    }

    class AppInfo(val appName: String?)
}
