package viewmodel

import app.auth.Navigator
import app.bnpl.effects.DebugBuildInfoViewModel
import app.debug.navigation.DebugRouter
import app.cache.CacheStore
import app.debug2.CheckoutViewModel
import app.storage.FileStorage
import preferences.ShopsCache
import app.bio.ConfigProvider
import app.existence.TogglesViewModel
import app.landing.LandingViewModel
import app.flow.fragment.FragmentExecutorHolder
import app.queue.QueueState
import app.seller.AddCardDependencies
import app.tracking.SettingChoiceTracker
import dagger.internal.Provider
import faq.FaqComponent
import faq.FaqViewModel
import navigation.AppEnvironmentBuilder

/**
 * For [AppViewModel] and `presentation.viewmodel.ServiceViewModel`: the providers of the debug screens'
 * component ([variant] 0, an [AddCardDependencies]) and of the FAQ's ([variant] 8, a [FaqComponent]), told apart by
 * [id] as those view models number them: 0 the flow's navigation queue; 1 the feature-toggles screen's view model
 * over the app's toggle repositories, or the FAQ screen's view model; 2 the debug menu root's, 3 its fast
 * navigation's, 4 its build info's.
 */
@Suppress("UNCHECKED_CAST")
class StateFactory<T>(
    private val component: Any,
    private val id: Int,
    private val variant: Int,
) : Provider<T> {

    override fun get(): T {
        if (variant == 8) return faq(component as FaqComponent) as T
        val component = component as AddCardDependencies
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
            2 -> CheckoutViewModel(
                CacheStore(config.context(), component.queueStateProvider.get()), FileStorage(ShopsCache(config.context())),
                config.appPreferences(), config.analyticsManager(),
            )
            3 -> LandingViewModel(
                AppEnvironmentBuilder(Navigator(config.activityExecutor(), 3), DebugRouter(component.queueStateProvider.get())),
                config.context(),
            )
            4 -> DebugBuildInfoViewModel(config.context(), DebugRouter(component.queueStateProvider.get()))
            else -> throw AssertionError(id)
        } as T
    }

    private fun faq(component: FaqComponent): Any {
        val config = component.target!!
        return when (id) {
            0 -> QueueState()
            1 -> FaqViewModel(
                Navigator(config.activityExecutor(), 3),
                config.configProvider(),
                SettingChoiceTracker(config.analyticsSink(), 0),
            )
            else -> throw AssertionError(id)
        }
    }
}
