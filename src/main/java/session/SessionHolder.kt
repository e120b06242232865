package session

import config.AppConfig

/**
 * For the brand flow: the app graph that `BrandFlowFragment` publishes (it named this holder
 * `EventBusHolder`) before `app.viewmodel.ScreenViewModel` makes the flow's component from it.
 */
object SessionHolder {
    @JvmField
    var config: AppConfig? = null
}
