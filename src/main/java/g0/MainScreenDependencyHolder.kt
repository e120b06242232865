package g0

import Ob.AppConfig

/**
 * For the main screen's flow: its fragments store the app graph's dependencies here before the shared
 * `Hc.MainScreenViewModel` is created, which builds the main screen's component from them.
 */
object MainScreenDependencyHolder {
    @JvmField
    var dependencies: AppConfig? = null
}
