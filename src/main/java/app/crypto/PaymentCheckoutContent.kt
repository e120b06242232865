package app.crypto

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.material3.Button
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.webview.AcquiringUrlCallback
import app.compose.webview.CvvInputCallback
import app.payment4.ContinuedError
import app.ui.helpers2.CvvBottomSheet
import app.ui.components.AppBottomSheet
import app.ui.components.BottomSheetConfig
import checkout.event.AddCardCapsuleCompleted
import checkout.event.AddCardHolderChanged
import checkout.event.AddCardNumberConfirmed
import checkout.event.AddCardSelected
import checkout.event.CheckoutSubmitted
import app.ui2.AddCardPayload
import checkout.event.InitialArgsChanged
import checkout.event.LoadState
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
 * For the checkout screen's root (`actions.PaymentCheckoutCallback`): draws what the loaded
 * [PaymentCheckoutState] holds: the order's amount (and the amount before its discount), its payment schedule and the
 * split options (a tap hands the option to [onAction]) and, where the order takes a promo code, its input (the code
 * confirmed on the keyboard goes to [onAction] through the tree's [PromocodeInputCallback]) and the payment method
 * ([paymentMethodRow]) with the pay control ([payControls]); nothing while the checkout loads. A load that failed
 * shows its error with a retry (the order of [PaymentCheckoutState.initialArgs] loaded again) and a close (back out of
 * the checkout). The bank's page of a payment ([PaymentCheckoutState.acquiringUrl]) covers the checkout while open.
 */
@Composable
internal fun paymentCheckoutContent(state: PaymentCheckoutState, onAction: (CaptchaApi) -> Unit) {
    val info = state.paymentCheckoutInfo
    val error = state.loadingError
    if (error != null && !state.isLoading) {
        val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        Column {
            Text(stringResource(R.string.payment_load_failed, error.message.orEmpty()))
            state.initialArgs?.let { args ->
                Button({ onAction(InitialArgsChanged(args.orderGuid, args.originalUrl)) }) { Text(stringResource(R.string.payment_retry)) }
            }
            Button({ back?.onBackPressed() }) { Text(stringResource(R.string.payment_close)) }
        }
        return
    }
    if (state.isLoading || info == null) return
    state.acquiringUrl?.let { url ->
        acquiringPage(url, onAction)
        return
    }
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
        if (payload != null) payControls(state, payload, onAction)
    }
}

/**
 * The pay control (while no payment is under way and a method is chosen), the payment's refusal or its success, and
 * the CVV sheet a saved card asks for (the CVV confirmed goes to [onAction] through the tree's [CvvInputCallback]).
 */
@Composable
private fun payControls(state: PaymentCheckoutState, payload: PaymentCheckoutContentPayload, onAction: (CaptchaApi) -> Unit) {
    (payload.paymentError as? ContinuedError)?.let { Text(stringResource(R.string.payment_failed, it.message)) }
    if (state.postPaymentUiState == LoadState.Success) {
        Text(stringResource(R.string.payment_success))
        return
    }
    if (payload.isDisplayAddCardSheet) AppBottomSheet(BottomSheetConfig(isDismissible = false), Modifier, {}) { newCardFields(onAction) }
    Button(
        { onAction(CheckoutSubmitted) },
        enabled = payload.paymentMethod != null && !payload.isProcessingPayment,
    ) { Text(stringResource(R.string.payment_pay)) }
    if (payload.isDisplayInputCvv) {
        val confirm = remember(onAction) { CvvInputCallback { onAction(it as CaptchaApi) } }
        CvvBottomSheet({}, Modifier) { confirm(it) }
    }
}

/**
 * The new card's fields (the method sheet's "add card" opens them in a sheet): its number, validity, CVV and holder; confirmed, they go to [onAction]
 * as the card's number, its holder, then its validity with its CVV, and the card becomes the checkout's method.
 */
@Composable
private fun newCardFields(onAction: (CaptchaApi) -> Unit) {
    val number = remember { mutableStateOf("") }
    val expiry = remember { mutableStateOf("") }
    val cvv = remember { mutableStateOf("") }
    val holder = remember { mutableStateOf("") }
    listOf(
        R.string.payment_new_card_number to number, R.string.payment_new_card_expiry to expiry,
        R.string.payment_new_card_cvv to cvv, R.string.payment_new_card_holder to holder,
    ).forEach { (label, field) ->
        TextField(field.value, { field.value = it }, label = { Text(stringResource(label)) }, singleLine = true)
    }
    Button({
        onAction(AddCardNumberConfirmed(number.value.takeLast(4), number.value))
        onAction(AddCardHolderChanged(holder.value))
        onAction(AddCardCapsuleCompleted(expiry.value, cvv.value))
    }) { Text(stringResource(R.string.payment_add_new_card)) }
}

/** The bank's page at [url]; each address it goes to reaches [onAction] through the tree's [AcquiringUrlCallback]. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun acquiringPage(url: String, onAction: (CaptchaApi) -> Unit) {
    val report = remember(onAction) { AcquiringUrlCallback { onAction(it as CaptchaApi) } }
    AndroidView({ context ->
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = AcquiringPageClient { report(it) }
            loadUrl(url)
        }
    }, onRelease = { it.destroy() })
}

/** Reports each address the bank's page goes to, and lets the page go there. */
private class AcquiringPageClient(private val report: (String) -> Unit) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        report(request.url.toString())
        return false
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
            methods, selection,
            {
                if (it is SelectPaymentMethodPayload) pick(it.method, it.card)
                if (it == AddCardPayload) { open = false; onAction(AddCardSelected) }
            },
            { open = false }, rows,
            content.clientCards,
        )(this) { open = false }
    }
}
