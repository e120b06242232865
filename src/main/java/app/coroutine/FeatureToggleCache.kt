/*
 * Hands out one private SharedPreferences file, opened lazily, which the toggle repository below
 * reads and fills with booleans.
 */
package app.coroutine

import android.content.Context
import android.content.SharedPreferences

class FeatureToggleCache(context: Context) {

    /**
     * Opened on the first getPreferences call, then reused by this instance.
     */
    private val sharedPreferences by lazy {
        context.getSharedPreferences(PERSISTENT_PREF_FILE_NAME, Context.MODE_PRIVATE)
    }

    fun getPreferences(): SharedPreferences {
        return sharedPreferences
    }

    private companion object {
        private const val PERSISTENT_PREF_FILE_NAME = "feature_toggle_cache"
    }
}
