/*
 * Deletes one key from the store's data map and emits the result, holding the data mutex
 * throughout.
 */
package app.elk

import app.request.makeNewHashMap
import kotlinx.coroutines.sync.withLock

internal class DataElementDeleter(
    private val rootStore: AppStateRepository,
    private val key: String
) {
    suspend operator fun invoke() {
        rootStore.elkDataMutex.withLock {
            // On a null map, nothing is removed or emitted.
            rootStore.elkDataState.value.makeNewHashMap()?.let { newState ->
                newState.remove(key)
                rootStore.elkDataState.emit(newState)
            }
        }
    }
}
