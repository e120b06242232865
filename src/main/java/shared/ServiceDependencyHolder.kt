package shared

import config.AppConfig

/**
 * For the FAQ flow (`FaqFlowFragment`, named there `X0.DependencyHolder`) and its view model
 * `presentation.viewmodel.ServiceViewModel`: the flow stores the app graph's dependencies here before the view model
 * is created, which builds the FAQ's component from them and clears them when it is cleared.
 */
object ServiceDependencyHolder {
    @JvmField
    var dependencies: AppConfig? = null
}
