package app.bio

import app.config3.ScreensConfigRepository
import app.environment.EnvironmentHolder
import app.setup2.AppEnvironmentSetup
import app.ui.state2.ContainerConfig
import app.ui.state2.StateConfig
import app.ui.state2.StateItem
import app.ui.state2.VersionedKey
import action.ButtonType
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import javax.inject.Inject
import javax.inject.Singleton
import navigation.DeepLinkTemplate
import template.UrlTemplate
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * For `app/screens/ScreensLoader.kt` (`fetchScreens`, `fetchScreen`) and its `loadScreen` (the loyalty
 * date picker's `order_date_datepicker_screen`, the update dialog's `upgrade_app_screen`): the screens' server configs,
 * read from the screens-config file that [EnvironmentHolder] loads from the environment's config server (the file
 * [ScreensConfigRepository] reads too). Fetching loads the configs again when the loaded file lacks a screen. A screen
 * is a container: `{"key", "version", "name", "states": [{"key", "content": [...]}]}`; a content entry is a container,
 * a text `{"key", "version", "text"}` or a button `{"key", "version", "button": {"text", "url", "deeplink",
 * "appAction"}}` (`appAction` one of [ButtonType]'s type names).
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

    private fun container(json: JsonObject): ContainerConfig = ContainerConfig(
        key = json["key"]?.jsonPrimitive?.content.orEmpty(),
        version = json["version"]?.jsonPrimitive?.intOrNull ?: 1,
        name = json["name"]?.jsonPrimitive?.content,
        states = (json["states"] as? JsonArray).orEmpty().map { it.jsonObject }.associate { state ->
            val key = state["key"]?.jsonPrimitive?.content ?: "default"
            key to StateConfig(
                key,
                (state["content"] as? JsonArray).orEmpty().map { it.jsonObject }.mapNotNull { item(it) }.toMap(),
            )
        },
    )

    private fun item(json: JsonObject): Pair<VersionedKey, StateItem>? {
        val key = VersionedKey(json["key"]?.jsonPrimitive?.content.orEmpty(), json["version"]?.jsonPrimitive?.intOrNull ?: 1)
        val button = json["button"] as? JsonObject
        return when {
            "states" in json -> container(json).let { VersionedKey(it.key, it.version) to it }
            "text" in json -> key to TextConfig(key.key, key.version, json["text"]?.jsonPrimitive?.contentOrNull)
            button != null -> key to ButtonConfig(key.key, key.version, text = button["text"]?.jsonPrimitive?.contentOrNull, action = ActionConfig(
                urlTemplate = button["url"]?.jsonPrimitive?.contentOrNull?.let { UrlTemplate(it) },
                appAction = button["appAction"]?.jsonPrimitive?.contentOrNull?.let { type -> ButtonType.entries.firstOrNull { it.typeName == type } },
                deepLinkTemplate = button["deeplink"]?.jsonPrimitive?.contentOrNull?.let { DeepLinkTemplate(it) },
            ))
            else -> null
        }
    }
}
