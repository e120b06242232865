package startscreen

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named

// For app/repository/BannerRepository.kt: each read of a screen's data counts one opening of it.
class PrefsStartScreenRepository @Inject constructor(
    @Named("common_prefs") private val preferences: SharedPreferences,
) : StartScreenRepository {
    override suspend fun getStartScreenData(screen: String): StartScreenRepository.StartScreenData {
        val count = preferences.getInt("START_SCREEN_LAUNCHES_$screen", 0) + 1
        preferences.edit().putInt("START_SCREEN_LAUNCHES_$screen", count).apply()
        return StartScreenRepository.StartScreenData(showBanners = true, launchCount = count)
    }
}
