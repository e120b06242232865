package app.di

import action.ButtonType
import androidx.lifecycle.SavedStateHandle
import app.ui.state2.ContainerConfig
import app.ui.state2.StateConfig
import app.ui.state2.StateItem
import app.ui.state2.VersionedKey
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import navigation.DeepLinkTemplate
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.GET
import retrofit2.http.Path
import template.UrlTemplate

/**
 * Gap filled for app/update/LoadingAppDialogViewModel and ScreenConfigLoader: what the update dialog's view model
 * works with, its [savedStateHandle] (the dialog's arguments) and its screens loader, which loads a server-templated
 * screen from `GET api/v1/screens/config/{screenId}`: `{"key", "version", "name", "states": {state: {"items": [...]}}}`,
 * each item `{"name", "version"}` with a `"text"` (a text) or a `"button": {"text", "url", "deeplink", "appAction"}`
 * (a button, `appAction` one of [ButtonType]'s type names).
 */
class ActionCallback @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    retrofit: Retrofit,
) {

    private val api = retrofit.create<ScreensApi>()

    suspend fun screensLoader(screenId: String): Result<ContainerConfig> = runCatching {
        val screen = Json.parseToJsonElement(api.screen(screenId)).jsonObject
        ContainerConfig(
            key = screen["key"]?.jsonPrimitive?.content ?: screenId,
            version = screen["version"]?.jsonPrimitive?.int ?: 1,
            name = screen["name"]?.jsonPrimitive?.contentOrNull,
            states = (screen["states"] as? JsonObject).orEmpty().mapValues { (name, state) ->
                StateConfig(name, state.jsonObject["items"]?.jsonArray.orEmpty().associate { item(it.jsonObject) })
            },
        )
    }

    private fun item(json: JsonObject): Pair<VersionedKey, StateItem> {
        val key = VersionedKey(json.getValue("name").jsonPrimitive.content, json["version"]?.jsonPrimitive?.int ?: 1)
        val button = json["button"] as? JsonObject
            ?: return key to TextConfig(key.key, key.version, json["text"]?.jsonPrimitive?.contentOrNull)
        val action = ActionConfig(
            urlTemplate = button["url"]?.jsonPrimitive?.contentOrNull?.let { UrlTemplate(it) },
            appAction = button["appAction"]?.jsonPrimitive?.contentOrNull?.let { type -> ButtonType.entries.firstOrNull { it.typeName == type } },
            deepLinkTemplate = button["deeplink"]?.jsonPrimitive?.contentOrNull?.let { DeepLinkTemplate(it) },
        )
        return key to ButtonConfig(key.key, key.version, text = button["text"]?.jsonPrimitive?.contentOrNull, action = action)
    }

    private interface ScreensApi {
        @GET("api/v1/screens/config/{screenId}")
        suspend fun screen(@Path("screenId") screenId: String): String
    }
}
