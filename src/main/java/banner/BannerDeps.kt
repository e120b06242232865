/*
 * Serves banner actions with order lookup and navigation, and forwards the FlowHandler calls
 * (flush, commands, reduce) to requestGateway. findOrderId fetches the order list under a
 * 60-second limit and picks an order by its position in the list. navigateToOrderDetails may load
 * the order to find an available option, then sends one navigation command through the same
 * gateway. Both log a warning rather than fail when nothing is found.
 */
package banner

import analytics.AnalyticsManager
import android.content.Context
import banner.ActionOrdersFetcher
import app.auth.AuthHolder
import com.valvotra.bnpl.data.local.entity.option.Option
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import app.ui.util.FlowHandler
import app.text2.ContextTextProvider
import app.deeplink.DeeplinkParser
import app.deeplink.PushPayloadHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withTimeoutOrNull
import app.order2.OrderConfigParam
import app.order2.OrderLoadUseCase
import app.navigation4.NavDirections
import navigation.openOrderDetails
import app.payment2.OptionHelpers
import options.OrderLoadOptions
import app.notifications.OrderRepository
import app.presentation.MultiServiceAdapter
import app.screens.ScreensLoader
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

internal class BannerDeps(
    private val userSession: ScreensLoader,
    private val configProvider: ContextTextProvider,
    private val requestGateway: ActionEvent,
    private val ordersRepository: OrderRepository,
    private val appContext: Context,
    private val deeplinkParser: DeeplinkParser,
    private val deeplinkHolder: PushPayloadHolder,
    private val authHolder: AuthHolder,
    private val orderLoader: OrderLoadUseCase,
    private val bannerUserActionProcessor: OrderCardReplenishOption,
    private val analyticsManager: AnalyticsManager,
    private val navigator: MultiServiceAdapter,
) : FlowHandler {

    override suspend fun flush() = requestGateway.flush()

    /**
     * receiveAsFlow hands each command in the channel to only one collector.
     */
    override fun commands(): Flow<Any> = requestGateway.commandChannel.receiveAsFlow()

    override suspend fun reduce(commands: List<Any>) = requestGateway.reduce(commands)

    suspend fun findOrderId(actionConfig: ActionConfig): String? {
        // A timeout gives null here, which ends as a null order id below.
        val orders = withTimeoutOrNull(60.seconds) {
            banner.ActionOrdersFetcher()
        }

        val targetIndex = actionConfig.orderListNumber

        val orderId = if (orders != null) {
            when {
                // orderListNumber counts from 1: with 3 orders, 1 picks orders[0] and 3 picks
                // orders[2], and 4 is past the end, so it falls to the else branch and gives null.
                targetIndex != null && targetIndex <= orders.size ->
                    orders[targetIndex - 1].id

                // With no position set, the first order is used, or null if the list is empty.
                targetIndex == null ->
                    orders.firstOrNull()?.id

                else -> null
            }
        } else {
            null
        }

        if (orderId == null) {
            Timber.w("Cannot find order. $actionConfig")
        }

        return orderId
    }

    suspend fun navigateToOrderDetails(orderId: String, optionCode: String?) {
        // The order is loaded only when an option code is given, and a failed load becomes null
        // through getOrNull.
        val details = optionCode?.let {
            orderLoader.load(OrderConfigParam(orderId, OrderLoadOptions(false))).getOrNull()
        }

        // Options are searched only on an active order. Restructuring uses the helper, the other
        // known codes take the first Available option of their subtype from optionsSpecialAlfa,
        // and unknown codes give null.
        val option: Option? = if (details?.active == true) {
            when (optionCode) {
                "restructuring" -> {
                    OptionHelpers.findAvailableRestructuring(details)
                }
                "shift" -> {
                    details.optionsSpecialAlfa.firstOrNull {
                        it is OptionShift && it.status == OptionStatus.Available
                    } as? OptionShift
                }
                "change_date" -> {
                    details.optionsSpecialAlfa.firstOrNull {
                        it is OptionDate && it.status == OptionStatus.Available
                    } as? OptionDate
                }
                "split" -> {
                    details.optionsSpecialAlfa.firstOrNull {
                        it is OptionSplit && it.status == OptionStatus.Available
                    } as? OptionSplit
                }
                else -> null
            }
        } else {
            null
        }

        val deeplinkData = option?.let {
            // The !! holds because option is non-null only after optionCode matched one of the
            // known codes above.
            OrderDetailsDeeplinkRoute(optionCode!!, it.id, null, null, true)
        }

        // A missing option does not stop navigation; the order details still open, only without
        // deeplink data.
        if (optionCode != null && deeplinkData == null) {
            Timber.w("Cannot find available option -> navigateToOrderDetails. orderId=$orderId optionCode=$optionCode $optionCode ")
        }

        // Navigation uses the same reduce that FlowHandler exposes, with a list of one command.
        requestGateway.reduce(
            listOf(
                NavDirections.openOrderDetails(
                    orderId = orderId,
                    deeplinkDataRoute = deeplinkData,
                )
            )
        )
    }

}
