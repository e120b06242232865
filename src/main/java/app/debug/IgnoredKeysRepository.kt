package app.debug

import android.content.Context
import android.content.SharedPreferences

class IgnoredKeysRepository(private val context: Context) {
    // Ленивая инициализация SharedPreferences
    val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Получить текущий набор игнорируемых ключей.
     * @return Set<String> с сохранёнными ключами или пустой, если данных нет.
     */
    fun getIgnoredKeys(): Set<String> =
        preferences.value.getStringSet(KEY_IGNORED_KEYS, emptySet()) ?: emptySet()

    companion object {
        private const val KEY_IGNORED_KEYS = "ignored_keys"
        // Changing this name or the key drops keys already stored under the old name.
        private const val PREFERENCES_NAME = "debug_screen_toggles_ignored_keys"
    }
}
