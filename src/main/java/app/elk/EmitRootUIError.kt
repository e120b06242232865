/*
 * Records whether one link's root UI is in error: under rootUIErrorMutex it copies the current
 * map, sets the flag, and emits the copy; a null copy emits nothing.
 */
package app.elk

import app.util.copyOrNull
import kotlinx.coroutines.sync.withLock

class EmitRootUIError(
    private val repository: AppStateRepository,
    private val link: String,
    private val isError: Boolean
) {

    suspend fun emit()  {
        repository.rootUIErrorMutex.withLock {
            val map = copyOrNull(repository.rootUIErrorState.value as HashMap<String, Boolean>)
            if (map != null) {
                map[link] = isError
                repository.rootUIErrorState.emit(map)
            }
        }
    }
}
