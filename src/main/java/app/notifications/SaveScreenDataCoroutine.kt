/*
 * Stores one ScreenData as JSON in SharedPreferences under a key built from its client id and
 * screen id. Each client and screen pair keeps a single entry, and a later save overwrites it.
 */
package app.notifications

import android.content.SharedPreferences
import app.loyalty.ScreenData
import data.model.ScreenDataDto

class SaveScreenDataCoroutine(
    private val repository: ScreenDataRepository,
    private val screenData: ScreenData,
) {
    suspend operator fun invoke() {
        val store = repository.store
        val screenDataDto = ScreenDataDto(
            screenId = screenData.screenId,
            clientId = screenData.clientId,
            lastOpenDateTime = screenData.lastOpenDateTime,
            openedCount = screenData.openedCount,
            openedCountPerSessions = screenData.openedCountPerSessions,
        )

        val json = store.json.encodeToString(ScreenDataDto.serializer(), screenDataDto)
        // For example, client 7 and screen home give SCREEN_DATA_7_home.
        val key = "SCREEN_DATA_${screenData.clientId}_${screenData.screenId}"

        val editor: SharedPreferences.Editor = store.preferences.edit()
        editor.putString(key, json)
        editor.apply()
    }
}
