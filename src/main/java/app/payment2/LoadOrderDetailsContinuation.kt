package app.payment2

import app.order2.OrderConfigParam
import app.orderdetails.OrderDetailsArgs
import app.screens.ScreenIdsParam
import app.state2.ActionContext
import app.syrodor.ErrorUpdateAction
import app.actions.LambdaDispatcher
import app.cards.analytics.FullOrderInfoEvent
import app.cards.analytics.OrderHintEvent
import app.loyalty.OrderDetails
import app.sbp.SbpBanksUpdate
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

internal suspend fun OrderDetailsViewModel.loadOrderDetails(ctx: ActionContext) {
    val action = ctx.action as OrderLoadOptions
    val state = ctx.state as OrderDetailsViewModelState

    // On failure nothing below runs except the error update with code 6.
    orderRepository.execute(OrderConfigParam(state.orderId, action.config))
        .onSuccess { order: OrderDetails ->
            if (action.showLoader) {
                analyticsManager.trackScreen(
                    FullOrderInfoEvent(
                        AnalyticsEventParameters(FullOrderInfoEvent.resolveScreenStatus(order), source2 ?: "", 2)
                    )
                )
                if (orderHint(order) != null) {
                    analyticsManager.trackEvent(OrderHintEvent())
                }
            }
            val types = listOf(
                "full_order_info_screen",
                "order_move_screen",
                "order_move_confirmation_screen",
                "order_universal_option_screen",
                "order_universal_option_confirmation_screen",
                "order_date_datepicker_screen",
                "order_restructuring_option_screen",
                "order_restructuring_option_confirmation_screen"
            )
            // If the screen ids cannot be loaded, the lambda dispatcher still runs with an empty
            // path list.
            val paths = errorMapper.execute(ScreenIdsParam(types)).getOrNull() ?: emptyList()
            ctx.launch(LambdaDispatcher(ctx, order, paths, 10))

            // First-open actions start only for an active order with no pending next navigation,
            // either on first open or after an earlier start failed.
            if (!OrderDetailsArgs.fromSavedStateHandle(savedStateHandle).existNextNavAction &&
                order.active &&
                (action.config.isFirstOpenDetailsView || state.isFailInitializeFirstOrderDetailsActions)
            ) {
                ctx.dispatch(InitializeFirstOrderDetailsActions)
            }
            // SBP banks are loaded only when the order has no default SBP card.
            if (order.defaultSbpCard != null) return@onSuccess
            cardSelectionMapper.execute(null).getOrNull()?.let { sbpBanks ->
                ctx.launch(
                    SbpBanksUpdate(
                        sbpBanks,
                        12
                    )
                )
            }
        }.onFailure { th ->
            ctx.launch(ErrorUpdateAction(ctx, th, 6))
        }
}
