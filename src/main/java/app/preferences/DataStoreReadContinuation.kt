/*
 * Reads one snapshot of the repository's stored preferences and reports it through
 * PreferencesRepository.onPreferencesChanged.
 */
package app.preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class DataStoreReadContinuation(
    private val owner: PreferencesRepository,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = owner
        val data = repository.dataStore.data
        // first() suspends until data emits once, then stops collecting.
        val preferences = data.first()
        PreferencesRepository.onPreferencesChanged(repository, preferences.toPreferences())
    }
}
