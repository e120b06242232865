package app.crypto

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.compose.webview.PromocodeInputCallback
import app.format.CurrencyFormatter
import app.payment4.BnplScreenMarker
import app.payment4.PaymentCheckoutContentPayload
import app.payment4.PaymentCheckoutContents
import app.ui.mapping.PaymentSelectorCallback
import app.ui2.RegisterContentItem
import app.ui2.SelectPaymentMethodPayload
import app.ui2.paymentMethodsSheetContent
import com.valvotra.bnpl.R
import checkout.event.BnplOptionsSelectorConfirmed
import checkout.event.CaptchaApi
import checkout.event.PaymentCheckoutState

/**
 * Gap filled for the checkout screen's root (`actions.PaymentCheckoutCallback`): draws what the loaded
 * [PaymentCheckoutState] holds: the order's amount (and the amount before its discount), its payment schedule and the
 * split options (a tap hands the option to [onAction]) and, where the order takes a promo code, its input (the code
 * confirmed on the keyboard goes to [onAction] through the tree's [PromocodeInputCallback]) and the payment method
 * ([paymentMethodRow]); nothing while the checkout loads.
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
        val content = state.content
        val payload = state.contentPayload
        if (content != null && payload != null) paymentMethodRow(content, payload, onAction)
    }
}

/**
 * The chosen payment method (or a call to choose one); a tap opens the tree's payment-method sheet over the methods of
 * the checkout's service and the client's cards, whose pick goes to [onAction] through the tree's
 * [PaymentSelectorCallback] (`UiEventMapper`'s kind 4).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun paymentMethodRow(content: PaymentCheckoutContents, payload: PaymentCheckoutContentPayload, onAction: (CaptchaApi) -> Unit) {
    val context = LocalContext.current
    val rows = remember(context) { RegisterContentItem(context) }
    val methods = if (payload.paymentService == BnplScreenMarker) content.bnplPaymentMethods else content.fullPaymentMethods
    var open by remember { mutableStateOf(false) }
    val method = payload.paymentMethod
    Text(
        if (method == null) stringResource(R.string.payment_method_choose) else rows.title(method, payload.paymentCard),
        Modifier.clickable(enabled = methods.isNotEmpty()) { open = true },
    )
    if (!open) return
    val pick = remember(onAction) { PaymentSelectorCallback { onAction(it as CaptchaApi) } }
    val selection = remember { mutableStateOf((method ?: methods.first()) to payload.paymentCard) }
    ModalBottomSheet({ open = false }) {
        paymentMethodsSheetContent(
            methods, selection, { if (it is SelectPaymentMethodPayload) pick(it.method, it.card) }, { open = false }, rows,
            content.clientCards,
        )(this) { open = false }
    }
}
