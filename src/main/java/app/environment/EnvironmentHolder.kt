package app.environment

import app.setup2.AppEnvironmentSetup
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * The remote configs of the app's environment. With the backend source ([CartMode.BRC]) the app-properties,
 * partners-directory and screens-config files are read from the environment's config server
 * ([EnvBrc.serverUrl]) and the last loaded JSON of each is kept; a file that fails to load keeps its previous
 * value. Written for app/startup/MainViewModel, which loads the configs at the start and again on reload.
 */
@Singleton
class EnvironmentHolder @Inject constructor(
    private val environmentSetup: AppEnvironmentSetup,
    private val json: Json,
) {

    private val client = OkHttpClient()

    /** The loaded config files, by file name. */
    val configs: MutableMap<String, JsonElement> = ConcurrentHashMap()

    /** The app-properties file as last loaded; null before the first load. */
    val appProperties: JsonObject?
        get() = configs[environmentSetup.appEnvironment.envBrc.appPropertiesFileName] as? JsonObject

    private val firstLoad = CompletableDeferred<Unit>()

    /** Waits for the end of the first [loadConfigs] (a screen made before it reads the configs once it is done). */
    suspend fun awaitFirstLoad() = firstLoad.await()

    suspend fun loadConfigs() {
        try {
            load()
        } finally {
            firstLoad.complete(Unit)
        }
    }

    private suspend fun load() {
        val environment = environmentSetup.appEnvironment
        if (environment.remoteConfigSource != CartMode.BRC) return
        val brc = environment.envBrc
        listOf(brc.appPropertiesFileName, brc.partnersDirectoryFieldName, brc.screensConfigFileName).forEach { name ->
            try {
                configs[name] = json.parseToJsonElement(fetch(brc.serverUrl.trimEnd('/') + "/" + name))
            } catch (e: IOException) {
                Timber.w(e, "Config $name not loaded")
            } catch (e: SerializationException) {
                Timber.w(e, "Config $name not loaded")
            }
        }
    }

    private suspend fun fetch(url: String): String = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.body!!.string()
        }
    }
}
