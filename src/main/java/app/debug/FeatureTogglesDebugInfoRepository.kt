package app.debug

import android.content.Context
import android.content.SharedPreferences

class FeatureTogglesDebugInfoRepository(private val context: Context) {
    /**
     * Lazy, so the preferences file is first opened on use, not when the repository is
     * constructed.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        /**
         * Separate file name keeps this debug data apart from the ignored keys file.
         */
        private const val PREFERENCES_NAME = "debug_screen_feature_toggles_info"
    }
}
