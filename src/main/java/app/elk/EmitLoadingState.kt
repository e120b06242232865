/*
 * Sets one link's loading flag by copying the repository's current map under loadingMutex, writing
 * the flag, and emitting the copy.
 */
package app.elk

import app.util.copyOrNull
import kotlinx.coroutines.sync.withLock

class EmitLoadingState(
    private val repository: AppStateRepository,
    private val link: String,
    private val isLoading: Boolean,
) {
    suspend fun emit()  {
        repository.loadingMutex.withLock {
            val map = copyOrNull(repository.loadingState.value as HashMap<String, Boolean>)
            // When copyOrNull yields null, nothing is emitted and the flag is dropped.
            if (map != null) {
                map[link] = isLoading
                repository.loadingState.emit(map)
            }
        }
    }
}
