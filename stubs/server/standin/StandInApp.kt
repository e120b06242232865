package standin

import android.content.Context
import app.auth2.AuthConfigFactory
import app.environment.CartMode
import app.environment.Environment
import com.valvotra.bnpl.App
import kotlinx.serialization.json.Json

/**
 * The application of every Robolectric run (src/test/resources/robolectric.properties): [App] whose
 * environment setting, the `ENVIRONMENT` preference that the app's environment screen keeps, points every
 * host at [StandInServer] before App starts, so that no run calls a fixed host.
 */
class StandInApp : App() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val url = StandInServer.shared.url
        val environment = AuthConfigFactory().createEnvironment(url, url, url, url, false, CartMode.BRC, url, url, url, url)
        base.getSharedPreferences("common_prefs", Context.MODE_PRIVATE).edit()
            .putString("ENVIRONMENT", Json.encodeToString(Environment.serializer(), environment))
            .commit()
    }
}
