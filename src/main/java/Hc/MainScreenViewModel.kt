package Hc

import androidx.lifecycle.ViewModel
import g0.MainScreenDependencyHolder

/**
 * For the main screen's flow (`MainScreenFlowFragment`, `MainScreenFragment`): holds the main screen's
 * [component], built from the dependencies the fragment stored in [MainScreenDependencyHolder]; the flow fragment
 * and its screen share it through the flow's view model store.
 */
class MainScreenViewModel : ViewModel() {

    val component = MainScreenComponent(requireNotNull(MainScreenDependencyHolder.dependencies) { "main screen dependencies not set" })

    override fun onCleared() {
        MainScreenDependencyHolder.dependencies = null
    }
}
