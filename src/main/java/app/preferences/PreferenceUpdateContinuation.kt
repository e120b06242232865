/*
 * Applies one key's new value inside a preferences edit, then reports the edited preferences to
 * the repository.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceUpdateContinuation<T>(
    private val value: T?,
    private val key: Preferences.Key<T>,
    private val owner: PreferencesRepository,
) {
    suspend operator fun invoke(update: MutablePreferences) {
        val current = update
        val v = value
        val k = key
        // A null value removes the key instead of storing it.
        if (v != null) {
            current[k] = v
        } else {
            current.remove(k)
        }
        // This runs after the set or remove, so the reported preferences already hold the new
        // state.
        PreferencesRepository.onPreferencesChanged(owner, current)
    }
}
