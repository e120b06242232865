package setup

import com.valvotra.bnpl.settings.di.SettingsComponentDependencies

/**
 * For `SettingsFlowFragment` and its flow view model (`settings.SettingsFlowViewModel`): the flow stores
 * the app graph's dependencies here before the view model is created, which builds the settings' component from them.
 */
object SettingsComponentHolder {
    @JvmField
    var dependencies: SettingsComponentDependencies? = null
}
