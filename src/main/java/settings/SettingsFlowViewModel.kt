package settings

import androidx.lifecycle.ViewModel
import com.valvotra.bnpl.settings.di.SettingsComponent
import setup.SettingsComponentHolder

/**
 * For `SettingsFlowFragment`, `SettingsFragment` and `DeleteAccountFragment`: the settings flow's shared
 * view model, which holds the flow's [component] built from the dependencies the flow published.
 */
class SettingsFlowViewModel : ViewModel() {
    val component = SettingsComponent(requireNotNull(SettingsComponentHolder.dependencies))
}
