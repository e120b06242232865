package app.debug

import android.content.Context
import android.content.SharedPreferences

class FeatureTogglesDebugInfoRepository(private val context: Context) {
    /**
     * Lazy, so the preferences file is first opened on use, not when the repository is
     * constructed.
     */
    val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /** Stores the keys the app knows that the last remote answer lacked; the toggles screen reads them back. */
    fun saveKeysNotExistsOnRemote(keys: Set<String>) {
        preferences.value.edit().putStringSet(KEY_KEYS_NOT_EXISTS_ON_REMOTE, keys).apply()
    }

    companion object {
        private const val KEY_KEYS_NOT_EXISTS_ON_REMOTE = "keys_not_exists_on_remote"
        /**
         * Separate file name keeps this debug data apart from the ignored keys file.
         */
        private const val PREFERENCES_NAME = "debug_screen_feature_toggles_info"
    }
}
