/*
 * Fetches a client's orders through OrderApi, converts the returned DTOs into domain models and
 * publishes the list state through a read-only StateFlow. Construction launches a refresh that
 * shows the loading state. Later refreshes come from refreshOrders, which runs a silent refresh in
 * the background, or from direct calls to refreshWithLoading. The loading flag is shared by these
 * calls and keeps two silent refreshes from running at once. loadOrder and loadOrderLink return
 * their results directly and never touch the shared list state, while submitOptionChange sends a
 * change and then starts a silent refresh.
 */
package app.notifications

import app.api.OrderApi
import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.webview4.LogHelper.logTaggedWithContext
import app.loyalty.ClientInfo
import app.loyalty.DatedAmount
import app.loyalty.OrderDetails
import app.loyalty.OrderDocument
import app.loyalty.OrderKind
import app.loyalty.OrderLoyalty
import app.loyalty.PaymentForgiven
import app.loyalty.PaymentRefunded
import app.loyalty.PaymentRejected
import app.loyalty.PaymentScheduled
import app.loyalty.PaymentSummary
import app.loyalty.PaymentType
import app.loyalty.TitledProgress
import app.loyalty.Undefined
import app.loyalty.UndefinedStatus
import app.option.mapper.findUrlByKey
import app.option.mapper.toOptionDate
import app.option.mapper.toOptionShift
import app.option.mapper.toOptionSplit
import app.option.mapper.toSpecialAlfa
import app.order.ErrorResult
import app.order.Order
import app.order.OrderState
import app.order.OrdersLoading
import app.order.OrdersReady
import app.order.Partner
import app.util.sortedByDate
import app.util.toCardInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import com.valvotra.bnpl.data.local.entity.option.Option
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionDiscountRollback
import com.valvotra.bnpl.data.local.entity.option.OptionErrorCode
import com.valvotra.bnpl.data.local.entity.option.OptionGroupType
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa
import com.valvotra.bnpl.data.local.entity.special.OrderSpecial
import data.model.AdditionalRequirementDto
import data.model.DatePayment
import data.model.OptionChangeRequest
import data.model.OrderLinkRequestDto
import data.model.PayGraphGroupDto
import data.model.PreselectionDto
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Репозиторий заказов и действий по ним.
 *
 * Отвечает за: загрузку списка заказов ([loadOrders]), загрузку заказа с
 * преобразованием в доменные модели ([loadOrder]), отправку [submitOptionChange],
 * загрузку ссылок ([loadOrderLink]) и хранение состояния списка через
 * потокобезопасную обёртку [ordersFlow] ([refreshOrders], [refreshWithLoading]).
 *
 * Список заказов доступен через [ordersFlow]; поздние подписчики
 * немедленно получают текущее состояние.
 *
 * @property clientId id клиента: все сетевые вызовы привязаны к нему.
 * @property loading true — идёт обновление списка.
 */
class OrderRepository(
    val authHolder: AuthHolder,
    private val dispatcher: CoroutineDispatcher,
    private val appScope: CoroutineScope,
    val api: OrderApi,
) {
    /**
     * Set to true for the whole of a refresh and reset in its finally block; silent refreshes
     * claim it with compareAndSet, so it also serves as a lock against overlapping silent
     * refreshes.
     */
    val loading = MutableStateFlow(false)
    /**
     * Starts as OrdersLoading, so a subscriber that arrives before the first load ends sees the
     * loading state rather than an empty list.
     */
    private val _orders = MutableStateFlow<OrderState>(OrdersLoading)

    /** Состояние списка заказов только для чтения; обновляется через [refreshOrders] и [refreshWithLoading]. */
    val ordersFlow: StateFlow<OrderState> = _orders.asStateFlow()
    /**
     * Read again on each access rather than cached; authHolder must be an AuthHolder2 at that
     * moment, otherwise the cast throws ClassCastException.
     */
    private val clientId: Long get() = (authHolder as AuthHolder2).clientId

    /**
     * Отправляет новое значение опции заказа на сервер и перезагружает список.
     *
     * @param orderId id заказа.
     * @param optionCode тип опции.
     * @param cardId выбранное значение опции в виде строки.
     */
    suspend fun submitOptionChange(orderId: String, optionCode: String, cardId: String?) {
        val request = OptionChangeRequest(optionCode, cardId)
        // If the API call throws, the exception escapes before the refresh below, so the list is
        // not reloaded.
        api.changeOption(clientId, orderId, request)
        // Only starts the refresh in appScope, so this function returns before the new list is
        // loaded.
        refreshOrders()
    }

    /**
     * Fetches one order and maps it to OrderDetails: it drops options with unknown codes, builds
     * payment summaries, picks the payment a date change attaches to, and splits the options into
     * regular, discount and discount-cancellation lists.
     */
    suspend fun loadOrder(orderId: String): OrderDetails {
        val dto = api.getOrder(clientId, orderId)
        val dtoOrder = dto.order
        val id = dtoOrder.id
        // Codes are lowercased before the lookup, so an entry in KNOWN_TYPES with capital letters
        // would never match.
        val knownOptionCodes = Option.KNOWN_TYPES
        val unknownOptions = dto.options.filter { it.code?.lowercase() !in knownOptionCodes }
        val options = if (unknownOptions.isNotEmpty()) {
            Timber.logTaggedWithContext(
                "Unknown options will be ignored. Undefined available option codes",
                context = mapOf(
                    "orderId" to id,
                    "unknownOptions" to unknownOptions.joinToString(),
                    "availableOptionCodes" to knownOptionCodes.joinToString(),
                ),
            )
            // Removal is by id, not by object, so a known option that has the same id as an
            // unknown one is dropped as well.
            dto.options.filter { option -> unknownOptions.none { option.id == it.id } }
        } else {
            // No unknown codes were found, so the server list is used unchanged.
            dto.options
        }
        // Collects a PaymentSummary for each payment of type MAIN or FINE, in the order the server
        // sent them.
        val discounts = mutableListOf<PaymentSummary>()

        // The type match is case-sensitive, and return@forEach only skips the current payment, so
        // "main" or any other type is left out of the summaries without error.
        dto.payments.forEach { py ->
            val kind = when (py.type) {
                "MAIN" -> PaymentKind.Main
                "FINE" -> PaymentKind.Fine
                else -> return@forEach
            }
            // Lowercasing makes "PAID" and "paid" equivalent; a null status becomes
            // UndefinedStatus with an empty string, and any other text is kept as it came.
            val status = when (py.status?.lowercase()) {
                "paid" -> PaymentType
                "scheduled" -> PaymentScheduled
                "forgiven" -> PaymentForgiven
                "rejected" -> PaymentRejected
                "refunded" -> PaymentRefunded
                else -> UndefinedStatus(py.status ?: "")
            }
            // Arguments are positional, so their order must match the PaymentSummary constructor
            // exactly.
            discounts.add(
                PaymentSummary(
                    py.id,
                    kind,
                    py.number,
                    py.overdueDays,
                    py.amount,
                    py.paidAmount,
                    status,
                    py.date,
                    py.paidAt,
                    py.isOverdue,
                    py.isPaidEarly,
                    py.paymentMethod?.lowercase(),
                    py.isAutoPayment,
                    py.isNext,
                    py.isLast,
                    py.isSbpPossible,
                    py.isSbpPriority,
                )
            )
        }

        // The sorted copy is used only to choose pendingPayment; OrderDetails still receives the
        // unsorted list.
        val sorted = discounts.sortedByDate()

        // Платёж, к которому привязан перенос даты; для неактивного заказа — заглушка в далёком прошлом
        val pendingPayment = when {
            // The when checks branches in order: an active order with no payments gets no
            // date-change payment, and an inactive order reaches the next branch whatever payments
            // it has.
            dtoOrder.isActive && sorted.isEmpty() -> null
            !dtoOrder.isActive -> DatePayment("-1", ZonedDateTime.now().minusYears(1000))
            else -> {
                // Takes the earliest payment, by the sortedByDate order, for which isSettled() is
                // true; if none qualifies, the result is null.
                val settled = sorted.find { it.isSettled() }

                // Only the payment id and its datePlan are passed to toOptionDate.
                settled?.let { DatePayment(it.id, it.datePlan) }
            }
        }

        // Arguments are positional; the literal null and the placeholder ClientInfo further down
        // are fixed values and are not read from the DTO.
        return OrderDetails(
            dtoOrder.id,
            dtoOrder.name,
            Partner(dtoOrder.partner.name, dtoOrder.partner.logoUrl),
            dtoOrder.isActive,
            dtoOrder.createdAt,
            dtoOrder.totalAmount,
            dtoOrder.remainingAmount,
            dtoOrder.paidAmount,
            dtoOrder.isOverdue,
            dtoOrder.overpaidAmount,
            dtoOrder.card?.toCardInfo(),
            dtoOrder.sbp?.let { SbpInfo(it.bankId, it.bankName) },
            null,
            discounts,
            dtoOrder.progress.map { TitledProgress(it.title, it.progress) },
            dto.schedule.map { DatedAmount(it.date, it.amount) },
            options
                .mapNotNull {
                    // Matching uses the lowercased code, so "SHIFT" and "shift" give the same
                    // option; any other code, including "discount", maps to null and mapNotNull
                    // drops it. The later sort by groupPriority is stable, so options with equal
                    // priority keep the server order.
                    when (it.code?.lowercase()) {
                        "restructuring" -> {
                            // The !! cannot throw because this branch matches only a non-null
                            // code; a null title or description becomes an empty string, and a
                            // null month count, shown month or serial number becomes 0.
                            OptionRestructuring(
                                it.id,
                                it.amount,
                                it.isAvailable,
                                it.isSelected,
                                it.startDate,
                                it.endDate,
                                it.title ?: "",
                                it.description ?: "",
                                it.code!!.lowercase(),
                                it.monthsCount ?: 0,
                                it.shownMonth ?: 0,
                                it.special?.let { alfa ->
                                    toSpecialAlfa(alfa, it)
                                },
                                it.serialNumber ?: 0,
                                OptionGroupType.fromRemoteName(
                                    it.groupType
                                ),
                                OptionStatus.fromRemoteName(it.status),
                                OptionErrorCode.fromRemoteName(it.errorCode)
                            )
                        }
                        "change_date" -> toOptionDate(it, pendingPayment)
                        "shift" -> toOptionShift(it)
                        "split" -> toOptionSplit(it)
                        else -> null
                    }
                }
                .sortedWith(compareBy { it.groupPriority }),
            options.filter { it.code == "discount" }.filter { it.special?.status !in setOf(
                DiscountSpecialAlfa.DiscountSpecialStatus.DiscountNew.code,
                DiscountSpecialAlfa.DiscountSpecialStatus.DiscountConditionsCompleted.code,
                DiscountSpecialAlfa.DiscountSpecialStatus.DiscountNotAvailable.code,
            ) }.map {
                // Comes only from options whose code is exactly "discount". The filter removes
                // specials whose status equals the New, ConditionsCompleted or NotAvailable code
                // exactly, and an option without a special is kept. A null forgiveCount becomes
                // -1, and a null profit falls back to the option amount.
                OptionDiscount(
                    it.id,
                    it.title ?: "",
                    null,
                    it.amount,
                    it.isAvailable,
                    it.isSelected,
                    it.startDate,
                    it.endDate,
                    it.special?.let { dai ->
                        DiscountSpecialAlfa(
                            dai.id,
                            dai.title,
                            dai.description,
                            findUrlByKey("anketa_url", dai.links),
                            findUrlByKey(
                                "requisites_replenishment_url",
                                dai.links
                            ),
                            findUrlByKey(
                                "requisites_add_card_url",
                                dai.links
                            ),
                            findUrlByKey(
                                "alfa_mobile_url",
                                dai.links
                            ),
                            findUrlByKey(
                                "delivery_url",
                                dai.links
                            ),
                            it.id,
                            dai.discountUrl ?: "",
                            dai.forgiveCount?.toInt() ?: -1,
                            dai.profit?.toDouble() ?: it.amount,
                            when (dai.status?.lowercase()) {
                                // The filter above compares statuses case-sensitively, while this
                                // when lowercases both sides, so a status that differs from a code
                                // only in case passes the filter and is still mapped here;
                                // unmatched or null statuses become Undefined with the raw text or
                                // an empty string.
                                DiscountSpecialAlfa.DiscountSpecialStatus.DiscountNew.code.lowercase() -> DiscountSpecialAlfa.DiscountSpecialStatus.DiscountNew
                                DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable.code.lowercase() -> DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable
                                DiscountSpecialAlfa.DiscountSpecialStatus.DiscountConditionsCompleted.code.lowercase() -> DiscountSpecialAlfa.DiscountSpecialStatus.DiscountConditionsCompleted
                                DiscountSpecialAlfa.DiscountSpecialStatus.DiscountUsed.code.lowercase() -> DiscountSpecialAlfa.DiscountSpecialStatus.DiscountUsed
                                DiscountSpecialAlfa.DiscountSpecialStatus.DiscountLost.code.lowercase() -> DiscountSpecialAlfa.DiscountSpecialStatus.DiscountLost
                                DiscountSpecialAlfa.DiscountSpecialStatus.DiscountNotAvailable.code.lowercase() -> DiscountSpecialAlfa.DiscountSpecialStatus.DiscountNotAvailable
                                DiscountSpecialAlfa.DiscountSpecialStatus.DiscountCancelled.code.lowercase() -> DiscountSpecialAlfa.DiscountSpecialStatus.DiscountCancelled
                                else -> DiscountSpecialAlfa.DiscountSpecialStatus.Undefined(
                                    dai.status ?: ""
                                )
                            }
                        )
                    },
                    it.serialNumber ?: 0,
                    it.code?.lowercase() ?: "",
                    OptionGroupType.fromRemoteName(
                        it.groupType
                    ),
                    OptionStatus.fromRemoteName(it.status),
                    OptionErrorCode.fromRemoteName(it.errorCode)
                )
            },
            options.filter { it.code == "discount_cancellation" && it.isAvailable }.map {
                // Only options with code exactly "discount_cancellation" and isAvailable true get
                // here. Unlike the other options, the status is matched by remoteName ignoring
                // case and falls back to OptionStatus.Available when nothing matches.
                OptionDiscountRollback(
                    it.id,
                    it.title ?: "",
                    it.amount,
                    it.isAvailable,
                    it.isSelected,
                    it.startDate,
                    it.endDate,
                    it.serialNumber ?: 0,
                    it.code?.lowercase() ?: "",
                    OptionGroupType.fromRemoteName(
                        it.groupType
                    ),
                    OptionStatus.entries.firstOrNull { os ->
                        os.remoteName.equals(
                            it.status,
                            ignoreCase = true
                        )
                    } ?: OptionStatus.Available,
                    OptionErrorCode.fromRemoteName(it.errorCode)
                )
            },
            run {
                // The client info is a placeholder built here from empty strings, false flags and
                // the "NotYetLoaded" status, and loadOrder never fills it.
                val initialClientStatus = Undefined("NotYetLoaded")
                ClientInfo(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    false,
                    initialClientStatus,
                    null,
                    emptyMap<Any, Any>(),
                    false
                )
            },
            dto.specials.map { n ->
                OrderSpecial(
                    n.id,
                    n.title,
                    n.description
                )
            },
            dtoOrder.canPayEarly,
            dtoOrder.canPayPartially,
            dtoOrder.canPayFully,
            dtoOrder.canChangeCard,
            dtoOrder.canChangeDate,
            dto.loyalty?.let { l ->
                OrderLoyalty(
                    l.isParticipant,
                    l.canExchange,
                )
            },
            dtoOrder.isAutoPayment ?: false,
            dto.documents.mapNotNull {
                // Document types are matched exactly; "order" and "additionalAgreement" are kept
                // and every other type is dropped.
                when (it.type) {
                    "order" -> OrderDocument(it.id, it.title, OrderKind.ORDER)
                    "additionalAgreement" -> OrderDocument(it.id, it.title, OrderKind.ADDITIONAL_AGREEMENT)
                    else -> null
                }
            },
        )
    }

    /** Запускает обновление списка, не дожидаясь ответа. */
    fun refreshOrders() {
        // Runs in appScope, so it outlives the caller. With showLoading false it does nothing if
        // another silent refresh holds the loading flag, and a failure while a list is already
        // shown is rethrown inside this coroutine.
        appScope.launch(dispatcher) {
            refreshWithLoading(showLoading = false)
        }
    }

    /** Загружает список заказов и конвертирует DTO в доменные модели. */
    suspend fun loadOrders(): List<Order> = api.getOrders(clientId).orders.map {
        // The inner it is the payment, so each order gets its payment dates in the server order.
        val dateColumns = it.payments.map { it.date }
        // Arguments are positional and must follow the Order constructor; a null isAutoPayment
        // becomes false.
        Order(
            it.id,
            it.name,
            it.createdAt,
            it.isActive,
            dateColumns,
            Partner(it.partner.name, it.partner.logoUrl),
            it.totalAmount,
            it.remainingAmount,
            it.nextPaymentAmount,
            it.isOverdue,
            it.statusText,
            it.paymentsCount,
            it.paidPaymentsCount,
            it.canPayEarly,
            it.canChangeDate,
            it.hasDiscount,
            it.isArchived,
            it.isAutoPayment ?: false,
        )
    }

    /**
     * Requests payment links for an order and returns the date of the link whose optionId equals
     * loyaltyPaymentId. If the response has no links, or no link matches, the result is null.
     */
    suspend fun loadOrderLink(
        orderId: String,
        cardId: String,
        optionId: String,
        loyaltyPaymentId: String? = null,
        loyaltyNote: String?,
        newPaymentDate: ZonedDateTime? = null,
    ): ZonedDateTime? {
        // The note is wrapped in PayGraphGroupDto only when it is non-null; otherwise that field
        // is sent as null.
        return api.getOrderLink(
            clientId,
            orderId,
            OrderLinkRequestDto(
                cardId,
                PreselectionDto(optionId, newPaymentDate),
                loyaltyPaymentId?.let {
                    // The additional-requirements list is built only when loyaltyPaymentId is
                    // non-null and then holds exactly one entry. When it is null, the lookup below
                    // matches only a link whose optionId is also null.
                    listOf(
                        AdditionalRequirementDto(
                            loyaltyPaymentId
                        )
                    )
                },
                loyaltyNote?.let { PayGraphGroupDto(it) },
            )
        ).links?.find { it.optionId == loyaltyPaymentId }?.date
    }

    /** Перезагружает список заказов; при [showLoading] сначала выставляет состояние загрузки. */
    suspend fun refreshWithLoading(showLoading: Boolean) {
        // A silent refresh claims the flag atomically and returns at once if it was already true,
        // so two silent refreshes never overlap. A showLoading refresh skips this check and can
        // run alongside one.
        if (!showLoading && !loading.compareAndSet(expect = false, update = true)) return
        if (showLoading) loading.value = true
        try {
            // Only a visible refresh replaces the state with OrdersLoading; a silent one keeps the
            // current list on screen until new data arrives.
            if (showLoading) _orders.value = OrdersLoading
            val result = runCatching { loadOrders() }
            // On success the new list replaces any earlier state, including an earlier
            // ErrorResult.
            result.getOrNull()?.let { _orders.value = OrdersReady(it) }
            result.exceptionOrNull()?.let { error ->
                Timber.e(error, "Failed to refresh orders")
                // For example, if a silent refresh fails while OrdersReady is shown, the old list
                // stays and the error is rethrown after finally runs. A visible refresh, or one
                // made before any list has loaded, stores ErrorResult instead.
                if (showLoading || _orders.value !is OrdersReady) _orders.value = ErrorResult(error)
                else throw error
            }
        } finally {
            // Runs on success, on ErrorResult and on a rethrown error alike, so a failed refresh
            // never leaves the flag set and blocking later silent refreshes.
            loading.value = false
        }
    }

    /**
     * Placed after every property initializer, so loading and _orders already exist when this
     * first refresh starts. It runs with showLoading true, so it does not wait for the loading
     * flag.
     */
    init {
        appScope.launch(dispatcher) {
            refreshWithLoading(showLoading = true)
        }
    }
}
