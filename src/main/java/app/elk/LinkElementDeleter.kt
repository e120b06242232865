/*
 * Deletes one key from the store's UI error map and emits the result, holding that map's mutex
 * throughout.
 */
package app.elk

import app.request.makeNewHashMap
import kotlinx.coroutines.sync.withLock

internal class LinkElementDeleter(
    private val rootStore: AppStateRepository,
    private val key: String
) {
    suspend operator fun invoke() {
        rootStore.rootUIErrorMutex.withLock {
            // On a null map, nothing is removed or emitted.
            rootStore.rootUIErrorState.value.makeNewHashMap()?.let { newState ->
                newState.remove(key)
                rootStore.rootUIErrorState.emit(newState)
            }
        }
    }
}
