package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * For `app/debug2/ClearCacheDataCoroutine.kt` (and the cache reader `app/cache/GarleVikReader`, off the
 * build): the preferences that hold the all-shops list's cache (`KEY_CACHE_DATA_JSON`, `KEY_LAST_UPDATED_TIMESTAMP`).
 */
class ShopsCache(private val context: Context) {
    fun getPreferences(): SharedPreferences = context.getSharedPreferences("shops_cache", Context.MODE_PRIVATE)
}
