package mappers

import app.features.FeatureFlag
import app.features.isEnabled
import app.loyalty.OrderDetails
import app.options.ScreenRegistry
import app.state.holder.KeyTemplateSource
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import cg.OrderDetailsBlock
import app.status.mapEvent
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment

/**
 * The order screens' kinds of the merged `app/bnpl/effects/LambdaDispatcher` (moved): kind 5 hands an item's event (a
 * design-system event, `KeyTemplateSource`), mapped to an order action, to the screen's view model (`dispatch`);
 * kind 22 builds the order info screen's content from the screen registry and the order details.
 */
class OrderAction(
    @JvmField val capture: Any?,
    @JvmField val caseIndex: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            5 -> {
                val event = p1 as KeyTemplateSource
                val fragment = capture as BaseOrderFragment
                fragment.analyticsManager
                val action = mapEvent(event)
                if (action != null) fragment.viewModel.dispatch(action)
                Unit
            }
            22 -> {
                val registry = p1 as ScreenRegistry
                val details = p2 as OrderDetails
                val factory = capture as OrderPaymentViewModel
                val documentsEnabled = factory.propertiesProvider.isEnabled(FeatureFlag.USE_FZ_283_DOCUMENTS_IN_ORDER)
                // The built screen flow hands the loaded order itself; the block reads the rest of the screen's state.
                val info = details
                val state = factory.store.value as OrderDetailsViewModelState
                // Completed and incomplete orders call OrderDetailsBlock with the state and the
                // feature flag in swapped positions, so the overload picked depends on completion:
                // a completed purchase has its payment schedule, an incomplete one only its goods.
                if (info.paymentSchedule.isNotEmpty()) {
                    listOf(OrderDetailsBlock(info, registry, state, documentsEnabled))
                } else {
                    listOf(OrderDetailsBlock(info, registry, documentsEnabled, state))
                }
            }
            else -> throw IllegalArgumentException("caseIndex=$caseIndex")
        }
    }
}
