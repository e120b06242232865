package app.update

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import app.environment.EnvironmentHolder
import app.timeout2.BuildVariantProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import mainscreen.MainScreenModule

/**
 * The rule that turns the device-upgrade dialog into the app-upgrade one: the `upgrade_app` property of the app
 * properties, loaded from the stand-in server as the start loads them, against the installed version name.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun requiredWith(installed: String, upgradeApp: String?): Boolean = runBlocking {
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = installed
        val properties = upgradeApp?.let { """{"properties": [{"name": "push_init", "isEnabled": true}, $it]}""" }
            ?: """{"properties": []}"""
        StandInServer.shared.putConfig("app_properties_android.json", properties)
        val json = AppModule.json()
        val setup = AppModule.appEnvironmentSetup(AppModule.appPreferences(MainScreenModule.commonPreferences(context)), BuildVariantProvider(context), json)
        val holder = EnvironmentHolder(setup, json).apply { loadConfigs() }
        AppUpdateChecker(context, holder).isUpdateRequired()
    }

    @Test
    fun updateIsRequiredOnlyWhenTheEnabledPropertyNamesANewerVersion() {
        val upgrade = """{"name": "upgrade_app", "isEnabled": true, "version": "2.10.0"}"""
        assertEquals(true, requiredWith("2.9.5", upgrade))
        assertEquals(false, requiredWith("2.10.0", upgrade))
        assertEquals(false, requiredWith("2.11", upgrade))
    }

    @Test
    fun noUpdateIsRequiredWithoutTheProperty() {
        assertEquals(false, requiredWith("1.0", """{"name": "upgrade_app", "isEnabled": false, "version": "9.0"}"""))
        assertEquals(false, requiredWith("1.0", """{"name": "upgrade_app", "isEnabled": true, "version": null}"""))
        assertEquals(false, requiredWith("1.0", null))
    }
}
