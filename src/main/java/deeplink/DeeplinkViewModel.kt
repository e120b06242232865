/*
 * Turns an incoming push or deeplink payload into one navigation action by switching on its
 * subtype and calling the matching interactor method. Most order payloads first refresh auth state
 * and then navigate to order details with a typed route. The OrderListOptionByCode case reloads
 * the orders repository and suspends until the list leaves the loading state. It then maps a
 * 1-based list position to an order id. Whenever loading starts, a loader-screen analytics event
 * is sent, and navigation commands queued by the interactor are exposed to the UI as a flow.
 */
package deeplink

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import analytics.AnalyticsManager
import app.auth.AuthHolder
import app.cards.analytics.LoaderScreenEvent
import app.cards.analytics.OrderCardAttachOption
import app.deeplink.Authorization
import app.deeplink.CatalogTab
import app.deeplink.Chat
import app.deeplink.Faq
import app.deeplink.LinkingCard
import app.deeplink.OrderDetails
import app.deeplink.OrderDetailsBanner
import app.deeplink.OrderFullPayment
import app.deeplink.OrderListOptionByCode
import app.deeplink.OrderOption
import app.deeplink.OrderOptionByCode
import app.deeplink.OrderSinglePayment
import app.deeplink.OrderSpecial
import app.deeplink.Orders
import app.deeplink.OrdersBanner
import app.deeplink.Partner
import app.deeplink.Partners
import app.deeplink.PartnersBanner
import app.deeplink.PaymentCheckout
import app.deeplink.ProductCard
import app.deeplink.Profile
import app.deeplink.PushPayload
import app.deeplink.PushPayloadHolder
import app.deeplink.Qr
import app.deeplink.Shops
import app.deeplink.Store
import app.deeplink.Telegram
import app.features.AppProperties
import app.features.TimeoutHolder
import app.navigation4.AppDirections
import app.notifications.OrderRepository
import app.notifications3.MainActivityNotificationFilter
import app.order.ErrorResult
import app.order.OrdersLoading as Loading
import app.order.OrdersReady
import app.ui.util.FlowHandler
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import loading.LoadingTracker
import timber.log.Timber

/**
 * Implements LoadingTracker to report loader analytics and FlowHandler to hand the interactor's
 * queued navigation to the UI; interactor, cartActions and authHolder are internal, so other code
 * in the module can reach them.
 */
@HiltViewModel
internal class DeeplinkViewModel @Inject constructor(
    internal val interactor: OrderDetailsDeeplinkNavigator,
    internal val cartActions: DeeplinkHandler,
    internal val authHolder: AuthHolder,
    private val deeplinkHolder: PushPayloadHolder,
    private val analyticsManager: AnalyticsManager,
    private val propertiesProvider: TimeoutHolder,
    private val ordersRepository: OrderRepository,
    mainFilter: MainActivityNotificationFilter
) : ViewModel(), LoadingTracker, FlowHandler {

    /**
     * Only a change to loading sends an event, so each call with true sends one loader event and
     * calls with false send nothing.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            trackLoaderScreen()
        }
    }

    override fun trackLoaderScreen() {
        // The source name comes from whatever payload the holder currently has, and falls back to
        // an empty string when there is none or its name is null.
        val attachOption =
            LoaderScreenEvent(
                AnalyticsEventParameters(
                    source = "loader_screen",
                    sourceName = deeplinkHolder.pushPayload?.sourceName ?: ""
                )
            )
        analyticsManager.trackEvent(attachOption)
    }

    /**
     * Suspends where interactor or repository calls suspend; in particular the
     * OrderListOptionByCode branch can wait for the orders list to finish loading before it
     * navigates.
     */
    suspend fun handleAction(action: PushPayload) {
        when (action) {
            is Qr -> interactor.openQr()
            is Chat -> interactor.openChat()
            is Profile -> interactor.openProfile()
            is Telegram -> interactor.openTelegram(action.telegramLink)
            is OrderOptionByCode -> {
                interactor.openOrderDetails(action.orderId, action.optionCode, action.sourceName)
            }

            is OrderDetails -> {
                interactor.openDefaultOrderDetails( action.orderId, action.sourceName)
            }

            is OrderSinglePayment -> {
                val payload = action
                // Order payloads of this kind refresh auth state before navigating; the string
                // given to OrderDetailsDeeplinkRoute picks what the details screen opens, here
                // single_payment.
                interactor.refreshAuthState()
                interactor.navigate(
                    AppDirections.openOrderDetails(
                        source = payload.sourceName,
                        orderId = payload.orderId,
                        route = OrderDetailsDeeplinkRoute("single_payment")
                    )
                )
            }

            is OrderFullPayment -> {
                interactor.refreshAuthState()
                interactor.navigate(
                    AppDirections.openOrderDetails(
                        source = action.sourceName,
                        orderId = action.orderId,
                        route = OrderDetailsDeeplinkRoute("full_payment")
                    )
                )
            }

            is OrderSpecial -> {
                interactor.refreshAuthState()
                // Unlike the payment routes, a special route also carries the option id, special
                // id and special URL code from the payload.
                interactor.navigate(
                    AppDirections.openOrderDetails(
                        source = action.sourceName,
                        orderId = action.orderId,
                        route = OrderDetailsDeeplinkRoute(
                            type = "special",
                            optionId = action.optionId,
                            specialId = action.specialId,
                            specialUrlCode = action.specialUrlCode
                        )
                    )
                )
            }

            is OrderOption -> {
                interactor.refreshAuthState()
                interactor.navigate(
                    AppDirections.openOrderDetails(
                        source = action.sourceName,
                        orderId = action.orderId,
                        route = OrderDetailsDeeplinkRoute(
                            type = "buy_option",
                            optionId = action.optionId
                        )
                    )
                )
            }

            is Orders -> interactor.refreshAuthState()
            is Authorization -> interactor.openAuthorization()

            is OrdersBanner -> interactor.refreshAuthState()
            is Partner -> {
                // A partner URL that does not begin with the configured base URL is opened outside
                // the app; one that does begin with it is not opened here, but both cases still
                // send the analytics event below.
                if (!action.partnerUrl.startsWith(AppProperties.of(propertiesProvider).baseUrl)) {
                    interactor.openUrlExternal(action.partnerUrl)
                }
                // The partner URL itself becomes the event's source parameter.
                val attachOption = OrderCardAttachOption(
                    parameters = AnalyticsEventParameters(
                        source = action.partnerUrl
                    ),
                )
                analyticsManager.trackEvent(attachOption)
            }



            is PartnersBanner,
            is Partners,
            is Shops -> interactor.openShops()

            is Faq -> interactor.openFaq()
            is LinkingCard -> interactor.openLinkCard(sourceName = action.sourceName)

            is ProductCard -> interactor.openProductCard(action.productId)
            is CatalogTab -> Unit
            is Store -> interactor.openStore(action.storeId)


            is OrderDetailsBanner -> interactor.openDefaultOrderDetails(action.orderId, action.sourceName)

            is OrderListOptionByCode -> {
                // Starts a reload that shows loading; first then suspends until the flow emits a
                // result that is not Loading, either a ready list or an error.
                ordersRepository.refreshWithLoading(true)
                // Wait until the orders list has left the loading state
                val orderListResult = ordersRepository.ordersFlow.first { it !is Loading }

                val orderListNumber = action.orderList

                val orderId = when(orderListResult){
                    is OrdersReady -> {
                        val listOrders = orderListResult.orders
                        // orderList is 1-based: with 3 orders, orderList 1 picks index 0 and 3
                        // picks index 2, while 0 or 4 falls outside the range, gets logged and
                        // yields null.
                        if( orderListNumber in 1..listOrders.size ){
                            listOrders[orderListNumber-1].id
                        } else {
                            Timber.e("Order not found for deeplink = $action, orderListNumber=$orderListNumber, orders list size: ${orderListResult.orders.size}")
                            null
                        }
                    }
                    is ErrorResult -> {
                        // A failed load is logged with its throwable and ends without navigation.
                        Timber.e(orderListResult.throwable, "Failed to get orders for deeplink")
                        null
                    }

                    // Listed so the when covers this type; the filter in first keeps a Loading
                    // result from reaching this point.
                    Loading -> null
                }

                // No matching order means handleAction returns without opening anything.
                if (orderId == null){
                    return
                }
                // With an option code the details open at that option; without one the default
                // details screen for the resolved order opens.
                if (action.optionCode != null) {
                    interactor.openOrderDetails(orderId, action.optionCode, action.sourceName)
                } else {
                    interactor.openDefaultOrderDetails(orderId, action.sourceName)
                }
            }

            is PaymentCheckout -> {
                // The checkout gets both the payment guid and the original URL from the payload.
                interactor.paymentCheckout(action.guid, action.originalUrl)
            }
        }
    }

    /**
     * Each access builds a new flow over the same channel, so several collectors would split the
     * queued navigation commands between them rather than each seeing all of them.
     */
    override fun getFlow2(): Flow<Any> = interactor.queueConsumer.receiveAsFlow()

    /**
     * Opening a list of screens in order is left to the interactor.
     */
    override suspend fun reduce(list: List<*>) = interactor.reduce(list)

    /**
     * Processing is left to the interactor, which owns the queue read by getFlow2.
     */
    override suspend fun process() = interactor.process()
}
