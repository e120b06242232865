/*
 * Fills a ContentBuilder for one of two order screens, picked by variant. The two public
 * constructors differ only in the order of isActive and details: the first sets variant 0, the
 * payment schedule, and the second sets variant 1, the order positions. Variant 0 adds a summary
 * item and a title, then one row per scheduled payment whose texts come from the root config's
 * screen TextResolver, then the chosen payment method and the order documents. Any other variant
 * adds a caption, the order's stuff and its purchase date, then the same documents. The
 * constructor's isActive reaches only ErrorMapper.appendDocuments; the summary flags read
 * order.isActive instead.
 */
package cg

import app.config.ConfigList
import app.format.formatDateTime
import app.orders.content.ErrorMapper
import app.text.applyDefaultWithOnSurfaceColorId
import app.payment2.CardIcon
import app.payment2.NoCardSelection
import app.payment2.findAvailableRestructuring
import app.payment2.hasAvailableDiscount
import app.payment2.OrderDetailsViewModelState
import app.payment2.SbpIcon
import app.config.ConfigFactory
import app.options.ContentBuilder
import app.options.DataItem
import app.options.ListItem
import app.options.PaymentItem
import app.options.PaymentsSummaryItem
import app.options.ScreenRegistry
import app.options.ValueItem
import app.screen2.TextValues
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import app.galvetec.VersionedRef
import app.notifications.PaymentKind
import app.loyalty.PaymentLists
import app.loyalty.ChangeReason
import app.loyalty.OrderDetails
import app.loyalty.PaymentType

class OrderDetailsBlock private constructor(
    val variant: Int,
    val order: OrderDetails,
    val context: ScreenRegistry,
    val details: OrderDetailsViewModelState,
    val isActive: Boolean,
) : (ContentBuilder) -> Unit {

    // Payment schedule content.
    constructor(
        order: OrderDetails,
        context: ScreenRegistry,
        details: OrderDetailsViewModelState,
        isActive: Boolean,
    ) : this(0, order, context, details, isActive)

    // Order positions content.
    constructor(
        order: OrderDetails,
        context: ScreenRegistry,
        isActive: Boolean,
        details: OrderDetailsViewModelState,
    ) : this(1, order, context, details, isActive)

    /**
     * Variant 0 builds the schedule screen; every other value, including 1, falls to the else
     * branch.
     */
    override fun invoke(builder: ContentBuilder) {
        with(builder) {
            when (variant) {
                0 -> {
                    topBarTitle = TextValues.ofString(order.partner.name)
                    val payments = order.paymentSchedule
                    // PaymentLists.scheduled is called again at each use rather than stored. For
                    // example, with 6 scheduled payments of which 2 satisfy isSettled(), the
                    // summary gets count 4 and countAll 2.
                    val count = PaymentLists.scheduled(payments).size
                    val unpaidCount = PaymentLists.scheduled(payments).filter { it.isSettled() }.size

                    // Each availability flag requires order.isActive; shift and split also require
                    // that the order has no payable debt. nearestLatePayment is the id of the
                    // first scheduled payment that is both settled and aggregated, or null when
                    // there is none.
                    items.add(
                        PaymentsSummaryItem(
                            count = count - unpaidCount,
                            countAll = unpaidCount,
                            unpaidSum = order.unpaidSumPayments,
                            nearestLatePayment = PaymentLists.scheduled(payments)
                                .find { it.isSettled() && it.isAggregated }?.id,
                            earlyRepaymentPossible = order.isActive && order.earlyRepaymentPossible,
                            availableShift = order.isActive && !order.hasPayableDebt() && order.hasShiftOrChangeDate(),
                            availableSplit = order.isActive && !order.hasPayableDebt() && order.hasSplitOption(),
                            availableRestructuring = order.isActive && order.findAvailableRestructuring() != null,
                            orderId = order.id,
                        )
                    )

                    // Screen titles fall back to the default text color when the config sets none.
                    fun resolveTitle(key: String): TextConfig? {
                        // The key list starts from orderInfo's entries, or stays empty when
                        // orderInfo is null, and the same list is passed as both list arguments
                        // with the given key.
                        val resolver = context.getRootConfig()
                        val keys = ArrayList<VersionedRef>()
                        resolver.orderInfo?.let { keys.addAll(it.entries) }
                        val config = resolver.screen.resolve(
                            ConfigFactory.create(key, 1, keys, keys),
                            order
                        )
                        // Only a resolved config without its own textColor gets the default color
                        // id; a null config is returned unchanged and goes to buildText as null.
                        if (config != null && config.textColor == null) {
                            config.defaultTextColor = 2131100519
                        }
                        return config
                    }

                    addTextItem(context.configConverter.buildText(resolveTitle("paymentScheduleTitle")))
                    addSpacer(2131166138)

                    // Payments for which buildPaymentInfo returns null are skipped, so the row
                    // list can be shorter than the schedule while keeping its order.
                    val itemList = buildList {
                        for (payment in PaymentLists.scheduled(payments)) {
                            val paymentInfo = order.buildPaymentInfo(payment.id) ?: continue
                            // The first applied OptionShift tied to this payment's id, or null.
                            // Only the Shift branch passes it on to resolve.
                            val alfa = order.optionsSpecialAlfa.firstOrNull { option ->
                                option is OptionShift && option.isApplied && option.paymentId == paymentInfo.id
                            }
                            // The root config is read again for every payment, and its
                            // scheduleState may be null.
                            val paymentResolver = context.getRootConfig()
                            val textResolver = paymentResolver.screen
                            val scheduleState = paymentResolver.scheduleState
                            val reason = paymentInfo.reason

                            // Keys of a schedule row text: its state plus the price or subtext part.
                            fun scheduleKeys(state: String, part: String): ConfigList {
                                val keys = ArrayList<VersionedRef>()
                                if (scheduleState != null) {
                                    keys.addAll(scheduleState.entries)
                                }
                                // For a shifted payment's price text, the list is scheduleState's
                                // entries followed by (moveZero, 1, 2) and (paymentPrice, 1, 0).
                                keys.add(VersionedRef(state, 1, 2))
                                keys.add(VersionedRef(part, 1, 0))
                                return ConfigList(keys)
                            }

                            // The first matching branch wins, and each branch resolves a price
                            // text and a subtext under the same state key. A payment whose reason
                            // is Restructuring but which has a discountedAmount on an order where
                            // hasAvailableDiscount holds takes the "discount" keys, not the
                            // "restructuring" ones.
                            val (e1, e2) = when {
                                reason == ChangeReason.Shift ->
                                    textResolver.resolve(
                                        scheduleKeys("moveZero", "paymentPrice"),
                                        paymentInfo, order, alfa
                                    ) to textResolver.resolve(
                                        scheduleKeys("moveZero", "paymentSubText"),
                                        paymentInfo, order, alfa
                                    )

                                reason == ChangeReason.Discount ->
                                    textResolver.resolve(
                                        scheduleKeys("discountComplete", "paymentPrice"),
                                        paymentInfo, order
                                    ) to textResolver.resolve(
                                        scheduleKeys("discountComplete", "paymentSubText"),
                                        paymentInfo, order
                                    )

                                // The "discount" state needs both a discounted amount on this
                                // payment and an order-level available discount. It is reached
                                // only when the reason is neither Shift nor Discount.
                                paymentInfo.discountedAmount != null && order.hasAvailableDiscount ->
                                    textResolver.resolve(
                                        scheduleKeys("discount", "paymentPrice"),
                                        paymentInfo, order
                                    ) to textResolver.resolve(
                                        scheduleKeys("discount", "paymentSubText"),
                                        paymentInfo, order
                                    )

                                reason == ChangeReason.Restructuring ->
                                    textResolver.resolve(
                                        scheduleKeys("restructuring", "paymentPrice"),
                                        paymentInfo, order
                                    ) to textResolver.resolve(
                                        scheduleKeys("restructuring", "paymentSubText"),
                                        paymentInfo, order
                                    )

                                paymentInfo.status == PaymentType ->
                                    textResolver.resolve(
                                        scheduleKeys("paid", "paymentPrice"),
                                        paymentInfo, order
                                    ) to textResolver.resolve(
                                        scheduleKeys("paid", "paymentSubText"),
                                        paymentInfo, order
                                    )

                                // Fines belong to this payment when their count equals its number.
                                // Unpaid fines take precedence over paid ones, and when there are
                                // no fines at all the "willFine" texts are used.
                                paymentInfo.isOverdue -> {
                                    val paidFines = payments.filter {
                                        it.count == paymentInfo.number && it.type == PaymentKind.Fine &&
                                            it.status == PaymentType
                                    }

                                    val unpaidFines = payments.filter {
                                        it.count == paymentInfo.number && it.type == PaymentKind.Fine &&
                                            it.isSettled()
                                    }
                                    if (unpaidFines.isNotEmpty()) {
                                        // The subtext is resolved against the last unpaid fine in
                                        // schedule order, while the price text still uses the
                                        // payment itself.
                                        val finePayment = unpaidFines.last()
                                        textResolver.resolve(
                                            scheduleKeys("fine", "paymentPrice"),
                                            paymentInfo, order
                                        ) to textResolver.resolve(
                                            scheduleKeys("fine", "paymentSubText"),
                                            finePayment, order
                                        )
                                    } else if (paidFines.isNotEmpty()) {
                                        val paidTitle = textResolver.resolve(
                                            scheduleKeys("paidFine", "paymentPrice"),
                                            paymentInfo, order
                                        )
                                        // Only the paid-fine branch applies the default on-surface
                                        // color to both resolved texts before pairing them.
                                        paidTitle.applyDefaultWithOnSurfaceColorId()
                                        val paidSubtitle = textResolver.resolve(
                                            scheduleKeys("paidFine", "paymentSubText"),
                                            paymentInfo, order
                                        )
                                        paidSubtitle.applyDefaultWithOnSurfaceColorId()
                                        paidTitle to paidSubtitle
                                    } else {
                                        textResolver.resolve(
                                            scheduleKeys("willFine", "paymentPrice"),
                                            paymentInfo, order
                                        ) to textResolver.resolve(
                                            scheduleKeys("willFine", "paymentSubText"),
                                            paymentInfo, order
                                        )
                                    }
                                }

                                else ->
                                    textResolver.resolve(
                                        scheduleKeys("default", "paymentPrice"),
                                        paymentInfo, order
                                    ) to textResolver.resolve(
                                        scheduleKeys("default", "paymentSubText"),
                                        paymentInfo, order
                                    )
                            }

                            val paymentId = payment.id
                            // Building stops with IllegalStateException when no scheduled payment
                            // of kind Main has this id.
                            PaymentLists.scheduled(payments)
                                .find { it.type == PaymentKind.Main && it.id == paymentId }
                                ?: throw IllegalStateException("Payment #$paymentId not found")
                            PaymentLists.scheduled(payments).size

                            val dateFact = payment.dateFact
                            // The title color id depends on whether the payment has a dateFact;
                            // the subtitle always uses one fixed color id.
                            val eTitle = context.configConverter.buildText(
                                e1,
                                colorId = if (dateFact != null) 2131099797 else 2131099685
                            )
                            val eSubtitle = context.configConverter.buildText(
                                e2,
                                colorId = 2131099797
                            )

                            // enabled follows dateFact being present, visible follows isOverdue,
                            // selected is true only when sumFines is above 0.0, and highlighted
                            // follows isAggregated.
                            add(
                                PaymentItem(
                                    paymentId = paymentId,
                                    count = payment.number,
                                    enabled = dateFact != null,
                                    visible = payment.isOverdue,
                                    selected = paymentInfo.sumFines > 0.0,
                                    primaryText = eTitle,
                                    secondaryText = eSubtitle,
                                    highlighted = payment.isAggregated
                                )
                            )
                        }
                    }

                    // The rows follow the title text and spacer added above them.
                    items.addAll(itemList)

                    addSpacer(2131166136)
                    // An SBP default selects the "choseSbpTitle" key. If there is no SBP default,
                    // or that key resolves to null, the elvis operator falls back to
                    // "choseCardTitle".
                    val sbpCardTitle = details.defaultSbpCard?.let {
                        resolveTitle("choseSbpTitle")
                    } ?: resolveTitle("choseCardTitle")
                    addTextItem(context.configConverter.buildText(sbpCardTitle))
                    addSpacer(2131166137)

                    val sbpInfo = details.defaultSbpCard
                    // An SBP default with a number is shown formatted with SbpIcon, and one
                    // without a number shows a fixed string with NoCardSelection. With no SBP
                    // default, the default card is formatted with CardIcon.
                    val cardItem = when {
                        sbpInfo?.number != null -> DataItem(
                            context.formatter.formatSbpInfo(sbpInfo),
                            2131231141,
                            SbpIcon
                        )

                        sbpInfo != null -> DataItem(
                            context.formatter.getString(2132017878),
                            2131231141,
                            NoCardSelection
                        )

                        else -> DataItem(
                            context.formatter.formatCard(details.defaultCard),
                            2131231109,
                            CardIcon
                        )
                    }

                    items.add(cardItem)
                    addSpacer(2131166125)
                    // Document rows use the constructor's isActive together with the ids of the
                    // document being downloaded and the one that failed, both taken from details.
                    ErrorMapper.appendDocuments(
                        context,
                        builder,
                        order,
                        isActive,
                        details.downloadingOrderDocumentId,
                        details.failedOrderDocumentId,
                    )
                }

                else -> {
                    // The positions screen keeps the partner name as its top bar title, as the
                    // schedule screen does.
                    topBarTitle = TextValues.ofString(order.partner.name)
                    addText(context.formatter.getString(2132017754))
                    addSpacer(2131166138)
                    items.add(ListItem(order.stuff))
                    val label = TextValues.ofResource(2132017830)
                    // The purchase date goes through formatDateTime and is shown as the value
                    // beside a resource label.
                    val value = TextValues.ofString(
                        formatDateTime(order.purchaseDate)
                    )
                    items.add(ValueItem(label, value))
                    addSpacer(2131166136)
                    ErrorMapper.appendDocuments(
                        context,
                        builder,
                        order,
                        isActive,
                        details.downloadingOrderDocumentId,
                        details.failedOrderDocumentId,
                    )
                }
            }
        }
    }
}
