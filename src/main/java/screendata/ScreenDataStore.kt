/*
 * Reads screen statistics saved as JSON strings in SharedPreferences and maps them to ScreenData.
 * Each entry is kept per user and per screen. A missing or blank entry yields null, while a
 * present one is decoded through ScreenDataDto.
 */
package screendata

import android.content.SharedPreferences
import app.loyalty.ScreenData
import data.model.ScreenDataDto
import kotlinx.serialization.json.Json

class ScreenDataStore(
    private val sharedPreferences: SharedPreferences,
    private val appJson: Json,
) {
    fun loadScreenData(userId: Long, screen: String): ScreenData? {
        // For user 42 and screen "home" the key is SCREEN_DATA_42_home. A missing key returns the
        // default, which the blank check below treats as absent.
        val trackingRaw = sharedPreferences.getString("${SCREEN_DATA}${userId}_${screen}", "")
        if (trackingRaw.isNullOrBlank()) {
            return null
        }

        // Malformed JSON makes decodeFromString throw rather than return null, and a null
        // openedCountPerSessions becomes 0.
        return appJson.decodeFromString(ScreenDataDto.serializer(), trackingRaw).let {
            ScreenData(
                openedCount = it.openedCount,
                openedCountPerSession = it.openedCountPerSession,
                lastEntered = it.lastEntered,
                lastLeft = it.lastLeft,
                openedCountPerSessions = it.openedCountPerSessions ?: 0,
            )
        }
    }

    companion object {
        private const val SCREEN_DATA = "SCREEN_DATA_"
    }
}
