package app.navigation6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

class NavControllerViewModel : ViewModel() {
    @JvmField
    val viewModelStores: LinkedHashMap<String, ViewModelStore> = LinkedHashMap()

    override fun onCleared() {
        // Every held store is cleared before the map is emptied, so no entry outlives this
        // ViewModel.
        for(store in viewModelStores.values){ store.clear() }
        viewModelStores.clear()
    }

    override fun toString() = buildString {
        append("NavControllerViewModel{")
        append(Integer.toHexString(System.identityHashCode(this@NavControllerViewModel))).append("} ")
        append("ViewModelStores (")
        viewModelStores.keys.joinTo(this, ", ")
        append(')')
    }
}
