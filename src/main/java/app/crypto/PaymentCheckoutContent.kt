package app.crypto

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.format.CurrencyFormatter
import checkout.event.BnplOptionsSelectorConfirmed
import checkout.event.CaptchaApi
import checkout.event.PaymentCheckoutState

/**
 * Gap filled for the checkout screen's root (`actions.PaymentCheckoutCallback`): draws what the loaded
 * [PaymentCheckoutState] holds: the order's amount, its payment schedule and the split options (a tap hands the
 * option to [onAction]); nothing while the checkout loads.
 */
@Composable
internal fun paymentCheckoutContent(state: PaymentCheckoutState, onAction: (CaptchaApi) -> Unit) {
    val info = state.paymentCheckoutInfo
    if (state.isLoading || info == null) return
    Column {
        Text(CurrencyFormatter.formatAmount(info.orderInfo.order.amount))
        info.orderInfo.payments.forEach { Text(CurrencyFormatter.formatAmount(it.paymentSum)) }
        state.content?.splitOptions.orEmpty().forEach { option ->
            Text(
                "${option.periodNumbers ?: 1} × ${CurrencyFormatter.formatAmount(option.price)}",
                Modifier.clickable { onAction(BnplOptionsSelectorConfirmed(option)) },
            )
        }
    }
}
