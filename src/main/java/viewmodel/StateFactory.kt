package viewmodel

import app.existence.TogglesViewModel
import app.flow.fragment.FragmentExecutorHolder
import app.queue.QueueState
import app.seller.AddCardDependencies
import dagger.internal.Provider

/**
 * Gap filled for [AppViewModel]: the providers of the debug screens' component, told apart by [id] as
 * AppViewModel numbers them: 0 the flow's navigation queue, 1 the feature-toggles screen's view model over the
 * app's toggle repositories. The other ids belong to debug screens that are not on the build.
 */
@Suppress("UNCHECKED_CAST")
class StateFactory<T>(
    private val component: AddCardDependencies,
    private val id: Int,
    @Suppress("unused") private val variant: Int,
) : Provider<T> {

    override fun get(): T {
        val config = component.config!!
        return when (id) {
            0 -> QueueState()
            1 -> {
                val toggles = config.featureToggleRepository()
                TogglesViewModel(
                    FragmentExecutorHolder(component.queueStateProvider.get()), toggles, toggles,
                    config.ignoredKeysRepository(), config.featureTogglesDebugInfoRepository(),
                )
            }
            else -> throw AssertionError(id)
        } as T
    }
}
