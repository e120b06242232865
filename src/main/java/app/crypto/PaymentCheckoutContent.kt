package app.crypto

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.compose.webview.PromocodeInputCallback
import app.format.CurrencyFormatter
import checkout.event.BnplOptionsSelectorConfirmed
import checkout.event.CaptchaApi
import checkout.event.PaymentCheckoutState

/**
 * Gap filled for the checkout screen's root (`actions.PaymentCheckoutCallback`): draws what the loaded
 * [PaymentCheckoutState] holds: the order's amount (and the amount before its discount), its payment schedule and the
 * split options (a tap hands the option to [onAction]) and, where the order takes a promo code, its input (the code
 * confirmed on the keyboard goes to [onAction] through the tree's [PromocodeInputCallback]); nothing while the
 * checkout loads.
 */
@Composable
internal fun paymentCheckoutContent(state: PaymentCheckoutState, onAction: (CaptchaApi) -> Unit) {
    val info = state.paymentCheckoutInfo
    if (state.isLoading || info == null) return
    Column {
        val order = info.orderInfo.order
        Text(CurrencyFormatter.formatAmount(order.amount))
        if (order.amountWithoutDiscount != order.amount) Text(CurrencyFormatter.formatAmount(order.amountWithoutDiscount))
        info.orderInfo.payments.forEach { Text(CurrencyFormatter.formatAmount(it.paymentSum)) }
        state.content?.splitOptions.orEmpty().forEach { option ->
            Text(
                "${option.periodNumbers ?: 1} × ${CurrencyFormatter.formatAmount(option.price)}",
                Modifier.clickable { onAction(BnplOptionsSelectorConfirmed(option)) },
            )
        }
        if (state.content?.order?.isPromocodeAvailable == true) {
            var code by remember { mutableStateOf("") }
            val confirm = remember(onAction) { PromocodeInputCallback { onAction(it as CaptchaApi) } }
            TextField(
                code, { code = it }, singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { confirm(code) }),
            )
        }
    }
}
