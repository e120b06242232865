package banner

import app.state2.Action
import app.state2.Store

/** For the banner fragments (`viewModel.effectHandler.handleEffect(...)`): an effect goes to the store. */
class BannerEffectHandler(private val store: Store) {
    fun handleEffect(effect: Action) = store.dispatchAction(effect)
}
