/*
 * Holds app-wide UI state as StateFlows: partner properties, per-link ELK data, per-link loading
 * and root-UI error flags, and a color mode that starts at AUTO. Each setter returns at once and
 * launches an Emit helper on the IO scope. That helper takes the matching mutex and writes the new
 * value through the internal State accessors. The read-only flows are what collectors observe.
 */
package app.elk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import zaltafen.sdk.ui.models.root.ELKData
import zaltafen.sdk.ui.models.root.UIColorMode

class AppStateRepository(
    private val scopeProvider: CoroutineScopeProvider
) {
    /**
     * Backs the properties getter. The getter sees a new value as soon as setProperties stores it,
     * while propertiesFlow gets it only after the launched emit runs, so the two can briefly
     * differ.
     */
    @Volatile
    private var currentProperties = PartnerProperties()

    private val _propertiesFlow = MutableStateFlow(currentProperties)
    internal val propertiesFlow: StateFlow<PartnerProperties> = _propertiesFlow
    internal val propertiesState get() = _propertiesFlow
    internal val propertiesMutex = Mutex()
    val properties: PartnerProperties
        get() = synchronized(propertiesMutex) { currentProperties }

    /**
     * Keyed by link, and replaced by a new map on each update. Because StateFlow skips a value
     * equal to the current one, setting an entry to the value it already holds notifies no
     * collector.
     */
    private val _elkDataFlow = MutableStateFlow<Map<String, ELKData>>(HashMap())
    internal val elkDataFlow: StateFlow<Map<String, ELKData>> = _elkDataFlow
    internal val elkDataState get() = _elkDataFlow
    internal val elkDataMutex = Mutex()

    private val _loadingFlow = MutableStateFlow<Map<String, Boolean>>(HashMap())
    internal val loadingFlow: StateFlow<Map<String, Boolean>> = _loadingFlow
    internal val loadingState get() = _loadingFlow
    internal val loadingMutex = Mutex()

    private val _rootUIErrorFlow = MutableStateFlow<Map<String, Boolean>>(HashMap())
    internal val rootUIErrorFlow: StateFlow<Map<String, Boolean>> = _rootUIErrorFlow
    internal val rootUIErrorState get() = _rootUIErrorFlow
    internal val rootUIErrorMutex = Mutex()

    private val _colorModeFlow = MutableStateFlow(UIColorMode.AUTO)
    internal val colorModeFlow: StateFlow<UIColorMode> = _colorModeFlow

    /**
     * Only the first three constructor fields are taken from the argument; any later fields keep
     * their current values.
     */
    fun setProperties(properties: PartnerProperties) {
        synchronized(propertiesMutex) {
            // Carries the given partner fields over onto the current properties
            val merged = currentProperties.copy(
                properties.component1(),
                properties.component2(),
                properties.component3()
            )
            currentProperties = merged
            // The emit runs later under the coroutine lock of the same mutex object, after this
            // block has released its monitor.
            scopeProvider.ioScope().launch {
                EmitPartnerProperties(this@AppStateRepository, merged).emit()
            }
        }
    }

    /**
     * Fire-and-forget: rootUIErrorFlow shows the flag only once the launched coroutine has
     * acquired rootUIErrorMutex.
     */
    fun setRootUIError(link: String, isError: Boolean) {
        scopeProvider.ioScope().launch {
            EmitRootUIError(this@AppStateRepository, link, isError).emit()
        }
    }

    /**
     * Fire-and-forget, like setRootUIError, but updates loadingFlow under loadingMutex.
     */
    fun setLoadingRalneRa(link: String, isLoading: Boolean) {
        scopeProvider.ioScope().launch {
            EmitLoadingState(this@AppStateRepository, link, isLoading).emit()
        }
    }

}
