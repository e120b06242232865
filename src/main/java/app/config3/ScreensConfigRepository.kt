package app.config3

import app.environment.EnvironmentHolder
import app.setup2.AppEnvironmentSetup
import action.ButtonType
import app.ui.state2.Link
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import configmodel.ConfigContainer
import configmodel.ConfigKey
import javax.inject.Inject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import navigation.DeepLinkTemplate
import template.UrlTemplate

/**
 * For app/presentation3/RegistrationViewModel and app/util/RegistrationTexts.kt: the screens' configs
 * from the screens-config file that [EnvironmentHolder] loads at the app's start. A screen is a container:
 * `{"children": {name: container}, "items": [{"name", "version", "text", "links": [{"text", "link"}]} or
 * {"name", "version", "children", "items"}]}`; an item with a `text` is a text, any other a container.
 * For the banners' buttons (`banner.BannerInteractor`): an item with a `button` (`{"text", "url",
 * "deeplink", "appAction"}`, as `app.bio.ScreensRepository` reads one) is a button.
 */
class ScreensConfigRepository @Inject constructor(
    private val environmentHolder: EnvironmentHolder,
    private val environmentSetup: AppEnvironmentSetup,
) {

    fun getScreen(screenId: String): ConfigContainer {
        val file = environmentHolder.configs[environmentSetup.appEnvironment.envBrc.screensConfigFileName] as? JsonObject
            ?: throw IllegalStateException("The screens config is not loaded")
        val screen = file[screenId] as? JsonObject ?: throw IllegalStateException("No screen $screenId in the screens config")
        return container(screen)
    }

    private fun container(json: JsonObject): ConfigContainer = ConfigContainer(
        children = (json["children"] as? JsonObject).orEmpty().mapValues { container(it.value.jsonObject) },
        items = (json["items"] as? JsonArray).orEmpty().associate { element ->
            val item = element.jsonObject
            val key = ConfigKey(item.getValue("name").jsonPrimitive.content, item.getValue("version").jsonPrimitive.int)
            key to when {
                "text" in item -> text(key, item)
                "button" in item -> button(key, item.getValue("button").jsonObject)
                else -> container(item)
            }
        },
    )

    private fun button(key: ConfigKey, json: JsonObject) = ButtonConfig(key.name, key.version, text = json["text"]?.jsonPrimitive?.contentOrNull,
        action = ActionConfig(
            urlTemplate = json["url"]?.jsonPrimitive?.contentOrNull?.let { UrlTemplate(it) },
            appAction = json["appAction"]?.jsonPrimitive?.contentOrNull?.let { type -> ButtonType.entries.firstOrNull { it.typeName == type } },
            deepLinkTemplate = json["deeplink"]?.jsonPrimitive?.contentOrNull?.let { DeepLinkTemplate(it) },
        ))

    private fun text(key: ConfigKey, json: JsonObject) = TextConfig(
        key = key.name,
        version = key.version,
        text = json.getValue("text").jsonPrimitive.content,
        links = json["links"]?.jsonArray?.map {
            Link(it.jsonObject.getValue("text").jsonPrimitive.content, it.jsonObject.getValue("link").jsonPrimitive.content)
        },
    )
}
