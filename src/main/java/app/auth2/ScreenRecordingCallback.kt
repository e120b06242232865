package app.auth2

import app.state2.ActionRegistry
import app.state2.register

/**
 * For [AppViewModel]: the handlers of the debug menu's environment store. Kind 0 (the one AppViewModel
 * makes): [RedirectType] builds the screen's content ([DebugInfoModule.reduce]), then the module's actions.
 */
class ScreenRecordingCallback(private val dependencies: AppDependencies, private val kind: Int) : (ActionRegistry) -> Unit {

    override fun invoke(registry: ActionRegistry) {
        val module = DebugInfoModule(dependencies)
        registry.register<RedirectType, DebugInfoState> { module.reduce(it.state) }
        module.register(registry)
    }
}
