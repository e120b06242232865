/*
 * Keeps the latest push token info in shared preferences under "push_token_info" as a JSON string,
 * decoding it on read and encoding it on write through the injected Json.
 */
package app.push

import android.content.SharedPreferences
import app.util.sharedPreferencesStore
import kotlinx.serialization.json.Json

class PushTokenHolder(
    sharedPreferences: SharedPreferences,
    private val json: Json
) {
    private var pushTokenInfo by sharedPreferences.sharedPreferencesStore("push_token_info")

    /**
     * Returns null when nothing is stored; a stored string that does not fit the schema makes
     * decodeFromString throw.
     */
    fun getPushTokenInfo(): PushTokenInfo? =
        pushTokenInfo?.let { json.decodeFromString(PushTokenInfo.serializer(), it) }

    fun setPushTokenInfo(pushTokenInfo: PushTokenInfo) {
        this.pushTokenInfo = pushTokenInfo.let { json.encodeToString(PushTokenInfo.serializer(), pushTokenInfo) }
    }

    companion object
}
