/*
 * Loads an order together with the client's status and, when eligible, the first card from the
 * cards repository, then checks the order's split, shift and discount options. The order goes
 * through loadOrderWithCard, which calls fetchClientStatus and loadCardsWithLoader, before
 * checkOrderOptions gathers every problem into one message. Depending on the config flag
 * skipNotValidOptions, the gathered problems either raise an exception or cause the failing
 * options to be dropped from a copy of the order. Both the client lookup and the card lookup may
 * pause for the shared timeout and try once more.
 */
package app.order2

import cards.CardsRepository
import app.cards.analytics.LoaderScreenEvent as CardsAnalyticsEvent
import app.chat2.ClientInfoDelegate as RepositoryDelegate
import app.loyalty.Client
import app.loyalty.ClientInfo
import app.loyalty.OrderDetails
import app.loyalty.Undefined
import app.notifications.OrderRepository
import errors.LogicException as OrderValidationException
import app.payment2.hasAvailableDiscount
import app.payment2.hasUsableShift
import app.payment2.hasUsableSplit
import app.payment2.isDiscountValid
import app.payment2.isSplitOrShiftValid
import app.screen2.ErrorBase
import app.state2.Failure
import app.state2.Ready
import app.domain.BaseUseCase
import analytics.AnalyticsManager
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.special.SplitOrShiftSpecialAlfa
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.seconds

class OrderLoadUseCase(
    private val ordersRepository: OrderRepository,
    private val cardsRepository: CardsRepository,
    private val clientDataSource: RepositoryDelegate,
    private val analyticsManager: AnalyticsManager,
    dispatchersInjected: CoroutineDispatcher
) : BaseUseCase<OrderConfigParam, OrderDetails>(dispatchersInjected) {

    companion object {
        /**
         * Pause before the single retry in both fetchClientStatus and loadCardsWithLoader.
         */
        private val timeout = 5.seconds
    }

    @Throws(OrderValidationException::class)
    override suspend fun execute(param: OrderConfigParam): OrderDetails {
        // Delegates all work to checkOrderOptions, so it throws the validation exception when
        // options are invalid and skipping is off.
        return checkOrderOptions(param)
    }

    suspend fun checkOrderOptions(param: OrderConfigParam): OrderDetails {
        val order = loadOrderWithCard(param)

        // Stays null for inactive orders, so they are returned without any checks.
        var errorMessage: OrderValidationException? = null

        if (order.isActive) {
            val messageBuilder = StringBuilder()

            // Client status and card checks apply only when the order offers something usable. An
            // Undefined status is reported first, so a missing card is flagged only for a client
            // whose status is Client.
            if ((order.hasUsableSplit || order.hasUsableShift || order.hasAvailableDiscount) && order.isActive) {
                val clientStatus = order.clientInfo.clientStatus
                if (clientStatus is Undefined) {
                    messageBuilder.append("Client status not valid\n")
                } else if (order.hasUsableSplit && clientStatus == Client && order.paymentAlfaCard == null) {
                    messageBuilder.append("There is no attached alfa card\n")
                }
            }

            // Each failing split or shift adds its own line, and an option whose special is null
            // is never reported.
            for (optionSpecial in order.optionsSpecialAlfa) {
                when (optionSpecial) {
                    is OptionSplit -> {
                        val special = optionSpecial.special
                        if (special != null && !special.isSplitOrShiftValid()){
                            messageBuilder.append("Special not valid for option split. Special=${optionSpecial.special}\n")
                        }
                    }
                    is OptionShift -> {
                        val special = optionSpecial.special
                        // A shift counts as invalid whenever its special has a non-blank
                        // rollOutUrl.
                        if (special != null && special.rollOutUrl.isNotBlank()){
                            messageBuilder.append("Special not valid for option shift. Special=${optionSpecial.special}\n")
                        }
                    }
                }
            }

            // Comparing with false skips discounts without a special, because a null special gives
            // null, not false.
            val invalidDiscounts = order.optionsDiscount.filter { it.special?.isDiscountValid() == false }

            for (optionDiscount in invalidDiscounts) {
                messageBuilder.append("Invalid discount. Discount=$optionDiscount\n")
            }

            val invalidMessage = if (messageBuilder.isEmpty()) {
                null
            } else {
                messageBuilder.toString()
            }

            // All problems go into one exception, with the joined lines as its second argument.
            errorMessage = invalidMessage?.let { OrderValidationException("One or more options by order is not valid", it) }
        }

        if (errorMessage != null) {
            // With skipping off the caller gets the exception. With skipping on, the order is
            // trimmed instead.
            if (!param.config.skipNotValidOptions) {
                throw errorMessage
            }

            val clonedOrder = order

            // Drops the invalid options instead of failing the whole order
            return clonedOrder.copy(
                optionsSpecialAlfa = clonedOrder.optionsSpecialAlfa.filter { optionSpecial ->
                    val special = optionSpecial.special
                    // Keeps an option unless it fails the same split or shift check used above.
                    // The is-check on the special also keeps options whose special is null.
                    !(optionSpecial is OptionSplit && special is SplitOrShiftSpecialAlfa && !special.isSplitOrShiftValid()
                            || optionSpecial is OptionShift && special is SplitOrShiftSpecialAlfa && special.rollOutUrl.isNotBlank()
                            )
                },
                optionsDiscount = clonedOrder.optionsDiscount.filterNot {
                    val special = it.special
                    // This is stricter than the validation pass. A discount with a special is also
                    // dropped when the client status is Undefined or no card was attached, even if
                    // the special itself is valid.
                    special != null && (!special.isDiscountValid()
                            || clonedOrder.clientInfo.clientStatus is Undefined
                            || clonedOrder.paymentAlfaCard == null)
                }
            )
        }

        // Reached for inactive orders and for active ones with no problems.
        return order
    }

    private suspend fun fetchClientStatus(shouldShowLoader: Boolean): ClientInfo {
        val clientDataHolder = fetchClientData(false)
        // For example, a status other than Client on a later opening waits five seconds and
        // refetches with refresh. On first opening, the first answer is returned as it is.
        if (clientDataHolder.clientStatus == Client || shouldShowLoader) {
            return clientDataHolder
        } else {
            // Client status may not be settled yet, retry once after a pause
            delay(timeout)
            return fetchClientData(true)
        }
    }

    private suspend fun fetchClientData(retry: Boolean): ClientInfo {
        // With retry, a refresh is requested before reading, so the first state emission should
        // reflect new data. Without retry, the current state is taken.
        val resource = with(clientDataSource) {
            if (retry) source.load(refresh = true)
            state.first()
        }

        // Any state other than Ready, including Failure, becomes an ErrorBase that carries the
        // failure's error when there is one.
        return when (resource) {
            is Ready -> resource.data as ClientInfo
            else -> throw ErrorBase("Cannot get data about client. ClientDataHolder=$resource error=${(resource as? Failure)?.error}", null)
        }
    }

    private suspend fun loadOrderWithCard(param: OrderConfigParam): OrderDetails {
        val order = ordersRepository.loadOrder(param.orderId)

        val clientInfo = fetchClientStatus(param.config.isFirstOpenDetailsView)

        // Cards are fetched only for an active order that has a usable split or shift, or any
        // discount with a special, and a client whose status is Client. Otherwise the card is
        // cleared.
        return if (order.isActive && (order.hasUsableSplit || order.hasUsableShift || order.optionsDiscount.any { it.hasSpecial })
            && clientInfo.clientStatus == Client) {
            order.copy(
                paymentAlfaCard = loadCardsWithLoader(param.config.isFirstOpenDetailsView),
                clientInfo = clientInfo
            )
        } else {
            order.copy(
                paymentAlfaCard = null,
                clientInfo = clientInfo
            )
        }
    }

    private suspend fun loadCardsWithLoader(shouldShowLoader: Boolean): CardInfo? {
        // On first opening, the loader event is tracked before a single fetch, with no retry.
        if (shouldShowLoader) {
            analyticsManager.trackEvent(CardsAnalyticsEvent(AnalyticsEventParameters("loader_screen")))
            return cardsRepository.fetchAlfabankBanks().firstOrNull()
        } else {
            var cards = cardsRepository.fetchAlfabankBanks()

            // An empty list triggers one more fetch after the timeout. If that list is empty too,
            // null is returned.
            cards = if (cards.isEmpty()) {
                delay(timeout)
                cardsRepository.fetchAlfabankBanks()
            } else {
                cards
            }

            // On this path the event is tracked only after fetching finishes.
            analyticsManager.trackEvent(CardsAnalyticsEvent(AnalyticsEventParameters("loader_screen")))
            return cards.firstOrNull()
        }
    }
}
