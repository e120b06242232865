/*
 * Builds the selectable rows of an installment sheet and chooses the row that starts checked. It
 * can prepend one leading row built from the first two card contents. After that it adds up to two
 * installment rows, each carrying its option in a PayloadWrapper. The checked index is found by
 * locating secondInstallment among the same filtered options.
 */
package payment.ui

import android.content.Context

import app.text2.ContextTextProvider

import app.payment4.PaymentContent

import app.payment4.OptionSplitContent

import app.option.ui.PaymentItemsSelector

import app.option.ui.ItemRow

import payload.PayloadWrapper

import app.crypto.installmentAmountAt

import formatting.AmountFormatter

class InstallmentSheetBuilder(
    private val context: Context,
    private val pluralFormatter: ContextTextProvider,
    private val amountFormatter: AmountFormatter
) {

    /**
     * Returns a selector with at most three rows. There is no leading row in trial mode or when
     * there are fewer than two card contents.
     */
    fun buildInstallmentSheet(
        cardContents: List<PaymentContent>,
        installmentContents: List<OptionSplitContent>,
        secondInstallment: OptionSplitContent?,
        trialEnabled: Boolean
    ): PaymentItemsSelector {
        val formatter = amountFormatter
        val pluralProvider = pluralFormatter
        val appContext = context

        // Leading row is built only outside trial mode and with at least two payments
        val upfrontEntry = if (trialEnabled || cardContents.size < 2) {
            null
        } else {
            val primaryCard = cardContents.first()
            val secondaryCard = cardContents[1]
            val dueCount = cardContents.size
            val dueDisplay = pluralProvider.getPluralString(dueCount)
            val title = appContext.getString(2132017946)
            // The summary counts the payments after the first; with three card contents it shows
            // 2.
            val additional = dueCount - 1
            val summary = appContext.getString(
                2132017945,
                additional,
                pluralProvider.getPluralString(additional)
            )
            // A card with no pushCharge falls back to its amount. The first card gives price and
            // the second card feeds originalPrice.
            val pushCharge = primaryCard.pushCharge ?: primaryCard.amount
            val pushText = formatter.format(pushCharge)
            val followUp = secondaryCard.pushCharge ?: secondaryCard.amount
            val followUpText = appContext.getString(2132017943, formatter.format(followUp))
            val cta = appContext.getString(2132017944)
            ItemRow(
                label = "$dueCount $dueDisplay",
                title = title,
                summary = summary,
                price = pushText,
                originalPrice = followUpText,
                buttonText = cta,
                isRecommend = false,
                sheetInfo = PayloadWrapper(null)
            )
        }
        val rows = buildList {
            upfrontEntry?.let { add(it) }

            // Empty schedules are dropped before take(2), so with options A (empty), B and C the
            // rows come from B and C.
            val eligibleInstallments = installmentContents.filter { option -> option.paymentSchedule.isNotEmpty() }
            val installmentRows = eligibleInstallments.take(2).map { option ->
                val numPayments = option.paymentSchedule.size
                val basePrice = installmentAmountAt(option, 0) ?: 0.0
                // In trial mode originalPrice uses schedule index 1 instead of 0; a null amount
                // from installmentAmountAt becomes 0.0.
                val originalPrice = installmentAmountAt(option, if (trialEnabled) 1 else 0) ?: 0.0
                ItemRow(
                    label = "$numPayments ${pluralProvider.getPluralString(numPayments)}",
                    title = appContext.getString(2132017946),
                    summary = appContext.getString(
                        2132017945,
                        numPayments - 1,
                        pluralProvider.getPluralString(numPayments - 1)
                    ),
                    price = formatter.format(basePrice),
                    originalPrice = appContext.getString(2132017943, formatter.format(originalPrice)),
                    buttonText = appContext.getString(2132017941, formatter.format(option.price)),
                    isRecommend = true,
                    sheetInfo = PayloadWrapper(option)
                )
            }
            addAll(installmentRows)
        }

        return PaymentItemsSelector(
            items = rows,
            checkedIndex = secondInstallment?.let { option ->
                val n = installmentContents.filter { it.paymentSchedule.isNotEmpty() }.take(2).indexOf(option)
                if (n >= 0) {
                    n + if (upfrontEntry != null) 1 else 0
                } else {
                    0
                }
            } ?: 0
        )
    }

    companion object {
    }
}
