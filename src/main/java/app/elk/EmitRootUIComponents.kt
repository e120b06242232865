/*
 * Stores one link's ELKData in the repository's map under elkDataMutex, emitting an updated copy
 * instead of modifying the flow's current map in place.
 */
package app.elk

import app.util.copyOrNull
import kotlinx.coroutines.sync.withLock
import zaltafen.sdk.ui.models.root.ELKData

class EmitRootUIComponents(
    private val repository: AppStateRepository,
    private val link: String,
    private val data: ELKData
) {

    suspend fun emit() {
        repository.elkDataMutex.withLock {
            val snapshot = copyOrNull(repository.elkDataState.value as HashMap<String, ELKData>)
            // A null copy skips the update and leaves the flow unchanged.
            if (snapshot != null) {
                snapshot[link] = data
                repository.elkDataState.emit(snapshot)
            }
        }
    }
}
