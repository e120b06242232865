package standin

import android.content.Context
import app.auth2.AuthConfigFactory
import app.environment.CartMode
import app.environment.Environment
import com.valvotra.bnpl.App
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.util.UUID
import kotlinx.serialization.json.Json

/**
 * The application of every Robolectric run (src/test/resources/robolectric.properties): [App] whose
 * environment setting, the `ENVIRONMENT` preference that the app's environment screen keeps, points every
 * host at [StandInServer] before App starts, so that no run calls a fixed host. The screens' analytics go to
 * AppMetrica, whose initializer holds only a placeholder key in the tree: the run activates it with a well-formed
 * one and with data sending off, so reports stay on this machine.
 */
open class StandInApp : App() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val url = StandInServer.shared.url
        val environment = AuthConfigFactory().createEnvironment(url, url, url, url, false, CartMode.BRC, url, url, url, url)
        base.getSharedPreferences("common_prefs", Context.MODE_PRIVATE).edit()
            .putString("ENVIRONMENT", Json.encodeToString(Environment.serializer(), environment))
            .commit()
    }

    override fun onCreate() {
        AppMetrica.activate(this, AppMetricaConfig.newConfigBuilder(UUID.randomUUID().toString()).withDataSendingEnabled(false).build())
        super.onCreate()
    }
}
