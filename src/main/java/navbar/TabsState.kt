package navbar

import kotlinx.coroutines.flow.MutableStateFlow

/** The bottom bar's tabs as MainActivity keeps them: their ids and the one selected last. */
class TabsState {
    val selectedTabId = MutableStateFlow<Int?>(null)

    var tabIds: List<Int> = emptyList()
        private set

    fun updateTabIds(ids: List<Int>) {
        tabIds = ids
    }
}
