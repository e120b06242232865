/*
 * Pushes an already merged PartnerProperties value into the repository's properties flow while
 * holding propertiesMutex.
 */
package app.elk

import kotlinx.coroutines.sync.withLock

class EmitPartnerProperties(
    private val repository: AppStateRepository,
    private val properties: PartnerProperties
) {

    suspend fun emit()  {
        repository.propertiesMutex.withLock {
            repository.propertiesState.emit(properties)
        }
    }
}
