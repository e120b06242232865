package app.update

import android.content.Context
import app.environment.EnvironmentHolder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Whether the installed app must be upgraded, from the app properties as last loaded: their `properties`
 * list holds the `upgrade_app` property (`app.model.UpgradeAppPropertiesDto`: `name`, `isEnabled`,
 * `version`, one of the remote-config property types of `app.serialization7.SystemEventType`). An update is
 * required when that property is enabled and names a version newer than the installed version name; without
 * the property, or with it switched off, none is. Written for app/startup/MainViewModel, which shows the app
 * upgrade screen instead of the device upgrade screen when an update is required.
 */
class AppUpdateChecker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val environmentHolder: EnvironmentHolder,
) {

    fun isUpdateRequired(): Boolean {
        val upgradeApp = (environmentHolder.appProperties?.get("properties") as? JsonArray)
            ?.filterIsInstance<JsonObject>()
            ?.firstOrNull { it["name"]?.jsonPrimitive?.contentOrNull.equals(UPGRADE_APP, ignoreCase = true) }
            ?: return false
        if (upgradeApp["isEnabled"]?.jsonPrimitive?.booleanOrNull != true) return false
        val version = upgradeApp["version"]?.jsonPrimitive?.contentOrNull ?: return false
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: return false
        return compareVersions(installed, version) < 0
    }

    /** Compares dotted version names part by part as numbers ("1.10.0" is newer than "1.9.2"). */
    private fun compareVersions(first: String, second: String): Int {
        val a = first.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        val b = second.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    private companion object {
        const val UPGRADE_APP = "upgrade_app"
    }
}
