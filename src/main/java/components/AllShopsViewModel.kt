package components

import androidx.lifecycle.ViewModel
import injection.MathUtils

/**
 * For the shops flows (`AllShopsFlowFragment`, `DetailedStoreFlowFragment` and their screens): holds the
 * shops screens' [component], built from the dependencies the fragment stored in [MathUtils]; the flow fragment
 * and its screens share it through the flow's view model store.
 */
class AllShopsViewModel : ViewModel() {

    val component = ShopsComponent(requireNotNull(MathUtils.dependencies) { "shops dependencies not set" })

    override fun onCleared() {
        MathUtils.dependencies = null
    }
}
