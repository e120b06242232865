package app.bio

import app.config3.ScreensConfigRepository
import app.environment.EnvironmentHolder
import app.setup2.AppEnvironmentSetup
import app.ui.state2.ContainerConfig
import app.ui.state2.StateConfig
import app.ui.state2.StateItem
import app.ui.state2.VersionedKey
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Gap filled for `app/screens/ScreensLoader.kt` (`fetchScreens`, `fetchScreen`) and its `loadScreen` (the loyalty
 * date picker's `order_date_datepicker_screen`): the screens' server configs, read from the screens-config file that
 * [EnvironmentHolder] loads from the environment's config server (the file [ScreensConfigRepository] reads too).
 * Fetching loads the configs again when the loaded file lacks a screen. A screen is a container:
 * `{"key", "version", "name", "states": [{"key", "content": [container or text ...]}]}`; other content entries
 * (buttons) are left out.
 */
@Singleton
class ScreensRepository @Inject constructor(
    private val environmentHolder: EnvironmentHolder,
    private val environmentSetup: AppEnvironmentSetup,
) {

    private val screens: JsonObject?
        get() = environmentHolder.configs[environmentSetup.appEnvironment.envBrc.screensConfigFileName] as? JsonObject

    suspend fun fetchScreens(screenIds: List<String>) {
        if (screenIds.any { screens?.get(it) == null }) environmentHolder.loadConfigs()
    }

    suspend fun fetchScreen(screenId: String) = fetchScreens(listOf(screenId))

    fun getScreen(screenId: String): ContainerConfig {
        val screen = screens?.get(screenId) as? JsonObject ?: throw IllegalStateException("No screen $screenId in the screens config")
        return container(screen)
    }

    /** A text of a screen's state (`{"key", "version", "text"}`), as the rate-app sheets read theirs. */
    private fun text(json: JsonObject): Pair<VersionedKey, StateItem> {
        val key = VersionedKey(json.getValue("key").jsonPrimitive.content, json["version"]?.jsonPrimitive?.intOrNull ?: 1)
        return key to TextConfig(key.key, key.version, json.getValue("text").jsonPrimitive.content)
    }

    private fun container(json: JsonObject): ContainerConfig = ContainerConfig(
        key = json["key"]?.jsonPrimitive?.content.orEmpty(),
        version = json["version"]?.jsonPrimitive?.intOrNull ?: 1,
        name = json["name"]?.jsonPrimitive?.content,
        states = (json["states"] as? JsonArray).orEmpty().map { it.jsonObject }.associate { state ->
            val key = state["key"]?.jsonPrimitive?.content ?: "default"
            key to StateConfig(
                key,
                (state["content"] as? JsonArray).orEmpty().map { it.jsonObject }.filter { "states" in it || "text" in it }.associate {
                    if ("text" in it) return@associate text(it)
                    val item = container(it)
                    VersionedKey(item.key, item.version) to item as StateItem
                },
            )
        },
    )
}
