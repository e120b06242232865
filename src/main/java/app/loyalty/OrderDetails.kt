/*
 * Holds a loaded order with its payment schedule, options and payment-method flags, and derives
 * from them the values the screens need. The schedule list feeds most helpers: buildPaymentInfo
 * picks one Main entry and gathers its Fine entries and shift options, getAmountForPayment reads
 * fines through it or falls back to sumFineUnpaidPayments, and hasPayableDebt reuses that sum. Two
 * resolvers pick a CardSelection, one for a plain payment and one for an option, from the caller's
 * selection, the SBP flags and defaultSbpCard. No method here writes to any property.
 */
package app.loyalty

import app.notifications.PaymentKind
import app.order.Partner
import app.payment2.CardIcon
import app.payment2.CardSelection
import app.payment2.NoCardSelection
import app.payment2.SbpIcon
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionDiscountRollback
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.data.local.entity.special.Special
import java.time.ZonedDateTime

/**
 * Подробная информация о заказе.
 */
data class OrderDetails(
    val id: String,
    val number: String,
    val partner: Partner,
    val isActive: Boolean,
    val purchaseDate: ZonedDateTime,
    val orderTotalAmount: Double,
    val unpaidSumPayments: Double,
    val amountDiscounted: Double,
    val showEarlyRepaymentConfirmation: Boolean,
    val unpaidAmount: Double,
    val defaultCard: CardInfo?,
    val defaultSbpCard: SbpInfo?,
    val paymentAlfaCard: CardInfo?,
    val paymentSchedule: List<PaymentSummary>,
    val stuff: List<TitledProgress>,
    val refund: List<DatedAmount>,
    val optionsSpecialAlfa: List<OptionSpecialAlfa>,
    val optionsDiscount: List<OptionDiscount>,
    val optionsDiscountRollback: List<OptionDiscountRollback>,
    val clientInfo: ClientInfo,
    val specials: List<Special>,
    val earlyRepaymentPossible: Boolean,
    val isSbpPossible: Boolean,
    val isSbpPriority: Boolean,
    val isSbpOptionPossible: Boolean,
    val isSbpOptionPriority: Boolean,
    val loyalty: OrderLoyalty?,
    val isFullPayment: Boolean,
    val documents: List<OrderDocument>,
) {
    /**
     * Проверка на возможность сбп
     */
    fun isSbpPossibleFor(paymentId: String?): Boolean {
        // With an id, the result is the isArchived flag of the first schedule entry with that id,
        // or false when none matches. That comparison always yields a non-null Boolean, so the
        // elvis branch runs only for a null id, which falls back to the order-level isSbpPossible.
        return paymentId?.let { id ->
            paymentSchedule.firstOrNull { it.id == id }?.isArchived == true
        } ?: (paymentId == null && isSbpPossible)
    }

    /**
     * Выбор способа оплаты с учётом признака выбора СБП.
     */
    fun resolveSbpOption(selectedCard: CardSelection?, isSbpSelected: Boolean): CardSelection {
        // Branch order matters: CardIcon with SBP selected must be caught before the generic
        // non-null branch, which would otherwise keep it. Examples: (CardIcon, true) gives
        // NoCardSelection; (SbpIcon, false) gives CardIcon; (null, true) gives SbpIcon only when
        // defaultSbpCard exists, else NoCardSelection; (null, false) gives CardIcon.
        return when {
            selectedCard == CardIcon && isSbpSelected -> NoCardSelection
            selectedCard != null -> if (isSbpSelected) selectedCard else CardIcon
            isSbpSelected && defaultSbpCard != null -> SbpIcon
            isSbpSelected -> NoCardSelection
            else -> CardIcon
        }
    }

    /**
     * Проверка наличия опции "shift" или "change_date" в заказе.
     *
     * Условие: "shift" в статусе Available, Lose или NotAvailable,
     * "change_date" в статусе Available, Lose, NotAvailable или Used.
     */
    fun hasShiftOrChangeDate(): Boolean =
        optionsSpecialAlfa.any { option ->
            when (option.code) {
                "shift" -> option.status == OptionStatus.Available ||
                        option.status == OptionStatus.Lose ||
                        option.status == OptionStatus.NotAvailable

                "change_date" -> option.status == OptionStatus.Available ||
                        option.status == OptionStatus.Lose ||
                        option.status == OptionStatus.NotAvailable ||
                        option.status == OptionStatus.Used

                else -> false
            }
        }

    /**
     * Проверка наличия опции "split" в статусе Available, Lose, NotAvailable или Used.
     */
    fun hasSplitOption(): Boolean =
        optionsSpecialAlfa.any { option ->
            if (option.code == "split")
                // Only these four statuses count for split, and any other code yields false;
                // unlike the shift check above, Used is accepted here.
                when (option.status) {
                    OptionStatus.Available,
                    OptionStatus.Lose,
                    OptionStatus.NotAvailable,
                    OptionStatus.Used -> true

                    else -> false
                }
            else false
        }

    /**
     * Выбор способа оплаты опции с учётом возможности и приоритета СБП.
     */
    fun resolveSbpOptionState(selectedCard: CardSelection?): CardSelection {
        // Mirrors resolveSbpOption but reads the option flags instead of a caller flag. Keeping a
        // non-null selection depends only on isSbpOptionPriority, while NoCardSelection and
        // SbpIcon need both isSbpOptionPossible and isSbpOptionPriority. Example: with priority
        // true and possible false, CardIcon skips the first branch and is kept, and null falls
        // through to CardIcon.
        return when {
            selectedCard == CardIcon && isSbpOptionPossible && isSbpOptionPriority -> NoCardSelection
            selectedCard != null -> if (isSbpOptionPriority) selectedCard else CardIcon
            isSbpOptionPossible && isSbpOptionPriority && defaultSbpCard != null -> SbpIcon
            isSbpOptionPossible && isSbpOptionPriority -> NoCardSelection
            else -> CardIcon
        }
    }

    /**
     * Сумма штрафов графика платежей, для которых выполняется isSettled().
     */
    fun sumFineUnpaidPayments(): Double {
        // Adds the amount of every Fine entry whose isSettled() is true; an empty schedule gives
        // 0.0. Example: settled fines of 100.0 and 50.0 plus an unsettled 30.0 sum to 150.0.
        var sum = 0.0
        paymentSchedule.forEach { payment ->
            if (payment.type == PaymentKind.Fine && payment.isSettled()) {
                sum += payment.amount
            }
        }
        return sum
    }

    /**
     * Сумма штрафов по платежу, а если платёж не найден, то sumFineUnpaidPayments().
     */
    fun getAmountForPayment(paymentId: String?): Double {
        // Takes sumFines from buildPaymentInfo when the id names a Main payment; a null id or an
        // id with no Main entry falls back to the order-wide settled-fine total.
        return paymentId?.let { buildPaymentInfo(it) }
            ?.sumFines
            ?: sumFineUnpaidPayments()
    }

    /**
     * Проверка на задолженность
     */
    fun hasPayableDebt(): Boolean {
        // Debt exists when any entry is both overdue and settled, or when settled fines sum above
        // zero; the second check rescans the whole schedule.
        return paymentSchedule.any { it.isOverdue && it.isSettled() } || sumFineUnpaidPayments() > 0.0
    }

    /**
     * Формирует информацию об основном платеже по его идентификатору.
     */
    fun buildPaymentInfo(paymentId: String): MainPaymentInfo? {
        // Only Main entries match, so a Fine sharing the id is ignored, and null is returned when
        // nothing matches.
        val payment = paymentSchedule
            .firstOrNull { it.type == PaymentKind.Main && it.id == paymentId }
            ?: return null

        val number = payment.number
        val total = paymentSchedule.size
        // The divisor is the size of the whole schedule, Fine entries included, and is at least 1
        // because a match was found; toFloat makes the quotient a Float. Example: number 2 in a
        // six-entry schedule gives about 0.333.
        val progress = number / total.toFloat()

        // Fines are tied to this payment by a count equal to its number, not by id, and each keeps
        // its own status and amount.
        val fines = paymentSchedule
            .filter { it.count == number && it.type == PaymentKind.Fine }
            .map { MoneyAmount(it.status, it.amount) }

        val shiftOptions = optionsSpecialAlfa
            .filterIsInstance<OptionShift>()
            .filter { it.paymentId == payment.id }

        // A reason string that matches no ChangeReason remoteName leaves reason null.
        val changeReason = ChangeReason.entries.find { it.remoteName == payment.reason }

        // Fines and shift options are passed as new ArrayList copies.
        return MainPaymentInfo(
            id = payment.id,
            number = number,
            progress = progress,
            amount =  payment.amount,
            discountedAmount = payment.discountedAmount,
            status = payment.status,
            datePlan = payment.datePlan,
            dateFact = payment.dateFact,
            optionShift = ArrayList(shiftOptions),
            isOverdue = payment.isOverdue,
            isAggregated = payment.isAggregated,
            reason = changeReason,
            fines = ArrayList(fines)
        )
    }


    /**
     * Hand-written, so a property added to the constructor is not printed until it is added here
     * too.
     */
    override fun toString(): String {
        return "OrderDetails(id=$id, number=$number, partner=$partner, isActive=$isActive, " +
                "purchaseDate=$purchaseDate, orderTotalAmount=$orderTotalAmount, unpaidSumPayments=$unpaidSumPayments, " +
                "amountDiscounted=$amountDiscounted, showEarlyRepaymentConfirmation=$showEarlyRepaymentConfirmation, " +
                "unpaidAmount=$unpaidAmount, defaultCard=$defaultCard, defaultSbpCard=$defaultSbpCard, " +
                "paymentAlfaCard=$paymentAlfaCard, paymentSchedule=$paymentSchedule, stuff=$stuff, refund=$refund, " +
                "optionsSpecialAlfa=$optionsSpecialAlfa, " +
                "optionsDiscount=$optionsDiscount, " +
                "optionsDiscountRollback=$optionsDiscountRollback, clientInfo=$clientInfo, specials=$specials, " +
                "earlyRepaymentPossible=$earlyRepaymentPossible, isSbpPossible=$isSbpPossible, isSbpPriority=$isSbpPriority, " +
                "isSbpOptionPossible=$isSbpOptionPossible, isSbpOptionPriority=$isSbpOptionPriority, loyalty=$loyalty, " +
                "isFullPayment=$isFullPayment, documents=$documents)"
    }

}
