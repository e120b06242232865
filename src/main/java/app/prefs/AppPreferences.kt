package app.prefs

import android.content.SharedPreferences
import app.util.booleanPreference
import app.util.sharedPreferencesStore

class AppPreferences(private val sharedPreferences: SharedPreferences) {

    /**
     * Absent key reads as true, so a fresh install counts as a first launch.
     */
    private val _isAppFirstTimeLaunched by sharedPreferences.booleanPreference(key = "IS_APP_FIRST_TIME_LAUNCHED", default = true)

    var isBackendNeedReviewAlreadyReceived by sharedPreferences.booleanPreference("IS_NEED_REVIEW_RECEIVED", false)

    var introWasShown by sharedPreferences.booleanPreference(key = "INTRO_WAS_SHOWN_V2", default = false)

    /** Whether the notifications dialog was shown (the startup view model shows it while this is false). */
    var isNotificationsDialogShown by sharedPreferences.booleanPreference("IS_NOTIFICATIONS_DIALOG_SHOWN", false)

    /**
     * Переключение среды в приложении.
     */
    var environment by sharedPreferences.sharedPreferencesStore("ENVIRONMENT")

    /**
     * Источник загрузки настроечного конфига.
     */
    val remoteConfigSource by sharedPreferences.sharedPreferencesStore("REMOTE_CONFIG_SOURCE")

    var deviceId by sharedPreferences.sharedPreferencesStore("DEVICE_ID")

    /**
     * Read once and cached by lazy, so this instance keeps reporting the launch-start value even
     * if the stored flag changes later.
     */
    val isAppFirstTimeLaunched by lazy { _isAppFirstTimeLaunched }

    /** The preferences themselves and the anonymous wishlist's count, which the debug menu's root resets and shows (app/debug2). */
    val preferences: SharedPreferences get() = sharedPreferences

    fun wishlistItemsCount() = sharedPreferences.getInt("anonymous_wishlist_items_count", 0)

    companion object
}
