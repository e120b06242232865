package effects

import androidx.fragment.app.Fragment
import ui.EffectFamily
import ui.observeCommonEvents

/**
 * For `OrderPaymentConfirmationFragment` / `OrderRestructuringOptionConfirmationFragment`
 * (`ViewModelEffects.observe(this, viewModel, listOf(SbpBanksEffect))`): the screen shows its view model's messages
 * and hands its events to [families], as `ui.observeCommonEvents` does.
 */
object ViewModelEffects {
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> observe(fragment: Fragment, viewModel: Any, families: List<EffectFamily<F>>) =
        (fragment as F).observeCommonEvents(viewModel, families.toSet())
}
