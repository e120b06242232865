package app.payment2

import app.order2.OrderConfigParam
import app.orderdetails.OrderDetailsFragmentArgs
import app.state2.ActionContext
import app.state2.Failure
import app.state2.Resource
import app.cards.analytics.OptionCatalog as FullOrderInfoEvent
import app.loyalty.OrderDetails
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

internal suspend fun OrderDetailsViewModel.loadOrderDetails(ctx: ActionContext<*>) {
    val action = ctx.action as OrderLoadOptions
    val state = ctx.state as OrderDetailsViewModelState

    // On failure nothing below runs except the error update of the order.
    orderRepository(OrderConfigParam(state.orderId, action.config))
        .onSuccess { order: OrderDetails ->
            if (action.showLoader) {
                analyticsManager.trackEvent(
                    FullOrderInfoEvent(
                        AnalyticsEventParameters(FullOrderInfoEvent.resolveScreenStatus(order), 2, savedStateHandle.get<String>("source") ?: "")
                    )
                )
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
            // If the screen configs cannot be loaded, the order is still shown with an empty
            // config list.
            val paths = types.mapNotNull { errorMapper.loadScreen(it).getOrNull() }
            // The order's callback gives what is stored as the order (the default stores it as Ready).
            val loaded = action.onOrderLoaded(order) as Resource
            // The order's own card and SBP account are its defaults and the ones it is paid with, whenever new details arrive
            // (the first commit's LambdaDispatcher kind 10 sets the order's and the selected card and SBP so).
            ctx.update {
                (it as OrderDetailsViewModelState).copy(
                    orderDetails = loaded, screenConfigs = paths, defaultCard = order.defaultCard, defaultSbpCard = order.defaultSbpCard,
                    paymentCard = order.defaultCard, sbpPaymentCard = order.defaultSbpCard,
                )
            }
            // First-open actions start only for an active order with no pending next navigation,
            // either on first open or after an earlier start failed.
            if (!OrderDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle).existNextNavAction &&
                order.isActive &&
                (action.config.isFirstOpenDetailsView || state.isFailInitializeFirstOrderDetailsActions)
            ) {
                ctx.dispatch(InitializeFirstOrderDetailsActions)
            }
        }.onFailure { th ->
            val failed = action.onRetry?.invoke(th) as Resource? ?: Failure(th)
            ctx.update { (it as OrderDetailsViewModelState).copy(orderDetails = failed) }
        }
}
