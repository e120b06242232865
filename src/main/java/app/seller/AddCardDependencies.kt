package app.seller

import app.bnpl.effects.DebugBuildInfoViewModel
import app.debug2.CheckoutViewModel
import app.existence.TogglesViewModel
import app.landing.LandingViewModel
import app.queue.QueueState
import app.viewmodel.factory.ViewModelFactory
import config.AppConfig
import dagger.internal.Provider

/**
 * For `viewmodel.AppViewModel`: the debug screens' component, built by that view model from the
 * app's [config]. [lazyValue] is the flow's one navigation queue (`queueStateProvider` to the flow
 * fragment); [first] builds the feature-toggles screen's view model, which [navigationBinder]'s factory
 * hands out. [second], [third] and [fourth] build the root's, the fast navigation's and the build info's view models
 * (app/debug2/CheckoutViewModel, app/landing/LandingViewModel, app/bnpl/effects/DebugBuildInfoViewModel).
 */
class AddCardDependencies {
    @JvmField var config: AppConfig? = null
    @JvmField var lazyValue: Provider<QueueState>? = null
    @JvmField var first: Provider<*>? = null
    @JvmField var second: Provider<*>? = null
    @JvmField var third: Provider<*>? = null
    @JvmField var fourth: Provider<*>? = null

    val queueStateProvider: Provider<QueueState>
        get() = lazyValue!!

    fun navigationBinder(): ViewModelFactory =
        ViewModelFactory(mapOf<Class<*>, javax.inject.Provider<*>>(TogglesViewModel::class.java to first!!, CheckoutViewModel::class.java to second!!,
            LandingViewModel::class.java to third!!, DebugBuildInfoViewModel::class.java to fourth!!)
        )
}
