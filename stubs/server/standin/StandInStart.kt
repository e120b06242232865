package standin

import java.util.concurrent.ConcurrentHashMap

/**
 * The server-templated screens of [StandInServer] that the app loads by screen id (the update dialog's
 * `upgrade_app_screen`), answered from the screens a test puts with [putScreen]:
 * - `GET api/v1/screens/config/{screenId}` : the screen as put (`{"key", "version", "name", "states": {state:
 *   {"items": [{"name", "version", "text"} or {"name", "version", "button": {"text", "url", "deeplink",
 *   "appAction"}}]}}}`); a screen never put -> 404.
 */
class StandInStart {

    private val screens = ConcurrentHashMap<String, String>()

    fun putScreen(screenId: String, json: String) {
        screens[screenId] = json
    }

    /** The answer to a screen request, or null when the request is no screen endpoint. */
    fun answer(method: String, path: String): Pair<Int, String>? {
        if (method != "GET" || !path.startsWith(PREFIX)) return null
        return screens[path.removePrefix(PREFIX)]?.let { 200 to it } ?: (404 to "{}")
    }

    private companion object {
        const val PREFIX = "api/v1/screens/config/"
    }
}
