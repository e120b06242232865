package standin

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * The server-templated screens of [StandInServer] that the app loads by screen id (the update dialog's
 * `upgrade_app_screen`, the result screens), served in the screens-config file the app reads them from
 * (`GET /screens_config_v1.json`): the file as put with [StandInServer.putConfig], with the screens a test puts with
 * [putScreen] added under their ids (`{"key", "version", "name", "states": [{"key", "content": [{"key", "version",
 * "text"} or {"key", "version", "button": {"text", "url", "deeplink", "appAction"}}]}]}`, or `{"children", "items"}` for a
 * screen read through `app.config3.ScreensConfigRepository`, such as the sign-in's `documents_screen`, or `{"items"}` for
 * the debug menu's fast navigation, read by `app.actions2.ScreenContent`).
 */
class StandInStart {

    private val screens = ConcurrentHashMap<String, String>()

    fun putScreen(screenId: String, json: String) {
        screens[screenId] = json
    }

    /** The config file [path] as served: [file] (the file as put), with the put screens when it is the screens file. */
    fun withScreens(path: String, file: String?): String? {
        if (path != FILE || screens.isEmpty()) return file
        val put = file?.let { Json.parseToJsonElement(it).jsonObject }.orEmpty()
        return JsonObject(put + screens.mapValues { Json.parseToJsonElement(it.value) }).toString()
    }

    private companion object {
        const val FILE = "screens_config_v1.json"
    }
}
