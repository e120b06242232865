/*
 * Picks the one view action the order details screen shows, from the order details and an optional
 * deeplink route. A non-slider deeplink wins outright. If not, a banner is fetched for active
 * orders, and then a usable discount, a slider deeplink and the banner are tried in that order.
 * The result is an empty list when none of them apply.
 */
package app.order2

import app.banner.BannerScreen
import app.domain.BaseUseCase
import app.payment2.OrderDetailsDeeplinkAction
import app.payment2.findUsableDiscount
import app.repository.BannerRepository
import app.view.actions.DisplayBannerViewAction
import app.view.actions.DisplayDeeplinkViewAction
import app.view.actions.DisplayDiscountViewAction
import app.view.actions.OrderInfoEvent
import com.valvotra.bnpl.data.local.entity.Banner
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import kotlinx.coroutines.CoroutineDispatcher

class OrderBannerUseCase : BaseUseCase<Any, Any> {

    private val repository: Any
    /**
     * The constructor sets mode to 0, so execute always takes its else branch.
     */
    private val mode: Int

    constructor(
        bannerRepository: BannerRepository,
        dispatcher: CoroutineDispatcher,
    ) : super(dispatcher) {
        repository = bannerRepository
        mode = 0
    }

    // mode 0 — загрузка баннера заказа (mode 1, the clearing of a notification, is ClearNotificationUseCase)
    override suspend fun execute(params: Any): Any = when (mode) {
        else -> loadBanner(params as Param)
    }

    suspend fun loadBanner(param: Param): List<OrderInfoEvent> {
        val deeplinkRoute = param.deeplinkRoute
        // This check runs first, so these routes return before any repository call.
        if (deeplinkRoute != null && !OrderDetailsDeeplinkRoute.SLIDER_TYPES.contains(deeplinkRoute.type)) {
            return listOf(
                DisplayDeeplinkViewAction(
                    deeplinkRoute,
                    param.orderDetails
                )
            )
        }

        // The fetch runs for every active order, even when a discount or a slider deeplink later
        // wins and the banner is dropped.
        val banner: Banner? = if (param.orderDetails.isActive) {
            val currentRepository = (repository as BannerRepository)
            currentRepository.fetchBannerForScreen(
                screenName = "full_order_info_screen"
            )
        } else {
            null
        }

        val deeplinkRoute2 = param.deeplinkRoute
        val deeplink = if (deeplinkRoute2 != null)
            OrderDetailsDeeplinkAction(deeplinkRoute2, param.orderDetails) else null

        // When there is a discount, the deeplink (or null) goes inside the discount action instead
        // of being shown on its own.
        if (param.orderDetails.findUsableDiscount() != null) {
            return listOf(DisplayDiscountViewAction(deeplink))
        }

        val notificationRoute = param.deeplinkRoute
        if (notificationRoute != null && OrderDetailsDeeplinkRoute.SLIDER_TYPES.contains(notificationRoute.type)) {
            return listOf(
                DisplayDeeplinkViewAction(
                    notificationRoute,
                    param.orderDetails
                )
            )
        }

        if (banner != null) {
            return listOf(DisplayBannerViewAction(BannerScreen(banner)))
        }

        return emptyList()
    }
}
