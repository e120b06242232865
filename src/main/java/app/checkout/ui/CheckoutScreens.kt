/*
 * Declares the checkout screens as composables that pack their inputs into content objects and
 * pass them to a host. Most of them hand a dialog content and a remembered dismiss callback to
 * hostDialogContent. PaymentInfoCard and PlaceholderScreen go through ThreatModelerImpl instead,
 * and ErrorDialog builds a fixed dialog with DelegateReader.showDialog. Screens that read
 * PaymentCheckoutState return early and draw nothing when a piece they need is null. User input
 * flows back only through the onAction and onDsAction callbacks.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.actions.ElkContentLambda
import app.cards2.CardScreenLambda
import app.payment.QuickPaymentInfo
import app.compose.webview.ComposeLambda2
import app.payment4.ContinuedError
import app.payment4.RootDetector
import app.ui.util2.hostDialogContent
import checkout.event.PaymentCheckoutState
import app.payment3.AuthInfoCompanion
import app.crypto.ResultKt

@Composable
internal fun UrlScreen(
    url: String,
    showToolbar: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onAction: (CheckoutScreenAction) -> Unit,
) {
    // The dismiss callback is remembered with onAction as its key, so one instance survives
    // recomposition and is rebuilt only when a different onAction arrives.
    hostDialogContent(
        onDismissRequest = remember(onAction) { composableLambda(16, onAction) },
        icon = DiscountResolver(),
        content = UrlDialogContent(
            url = url,
            onAction = onAction,
            showToolbar = showToolbar,
            enabled = enabled,
        )
    )
}

@Suppress("LongMethod")
@Composable
internal fun ErrorDialog(
    onDsAction: (CheckoutScreenAction, String?) -> Unit,
    onDismissDialog: () -> Unit,
) {
    val context = LocalContext.current
    // The style values are fixed here: 20 on each side of the content, 80 for both corner sizes
    // and 16 on every spacing side. Only the icon and text colours come from ResultKt.
    DelegateReader.showDialog(
        params = ErrorDialogParams(
            icon = CancellationUtils.icon(
                id = R.id.sync_stories_hint,
                size = ImageSize(iconColor = ResultKt.iconColor())
            ),
            contentOptions = ContentOptions(
                textColor = ResultKt.textColor(),
                padding = ContentPadding(20, 20, 20, 20),
            ),
            contentPadding = CustomRectangleShape(CornerSize(80), CornerSize(80)),
            spacing = Spacing(16, 16, 16, 16),
        ),
        title = context.getString(R.string.at_least_one_loyalty_program_required),
        text = context.getString(R.string.no_loyalty_programs_added),
        button = DialogButton(
            text = context.getString(R.string.add_program),
            isLoading = false,
            dsIntegrationActions = setOf(
                DiscountsIntegrationLambda(AuthInfoCompanion)
            ),
        ),
        onDsAction = onDsAction,
        onDismissDialog = onDismissDialog,
    )
}

@Suppress("LongMethod")
@Composable
internal fun CheckoutStatus(
    state: PaymentCheckoutState,
    dsMappers: DsMappers,
    onAction: (CheckoutScreenAction) -> Unit,
    onDsAction: (CheckoutScreenAction, String?) -> Unit,
) {
    // Each lookup returns from the composable on null, so nothing is drawn until the state holds
    // checkout info, an order and a payload. For example, checkout info without orderInfo renders
    // nothing.
    val checkoutContent = state.paymentCheckoutInfo ?: return
    val paymentInfo = checkoutContent.orderInfo ?: return
    val paymentCheckoutContentPayload = state.contentPayload ?: return

    hostDialogContent(
        onDismissRequest = remember(onAction) { composableLambda(17, onAction) },
        icon = DiscountResolver(),
        content = CardScreenLambda(
            onAction = onAction,
            onDsAction = onDsAction,
            dsMappers = dsMappers,
            paymentInfo = paymentInfo,
            paymentCheckoutContentPayload = paymentCheckoutContentPayload,
        )
    )
}

@Composable
internal fun PaymentInfoCard(
    rootDetector: RootDetector,
    paymentInfo: QuickPaymentInfo,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onAction: (CheckoutScreenAction) -> Unit,
) {
    // Unlike the dialog screens, this passes no dismiss callback or icon, only a content object
    // built from the detector and payment info.
    ThreatModelerImpl(
        content = PaymentInfoContent(
            rootDetector = rootDetector,
            paymentInfo = paymentInfo,
            onAction = onAction,
            enabled = enabled,
        )
    )
}

@Composable
internal fun PlaceholderScreen(
    modifier: Modifier = Modifier,
) {
    ThreatModelerImpl(
        content = PlaceholderContent,
    )
}

@Composable
internal fun UrlButton(
    url: String,
    modifier: Modifier = Modifier,
    onAction: (CheckoutScreenAction) -> Unit,
) {
    hostDialogContent(
        onDismissRequest = remember(onAction) { composableLambda(19, onAction) },
        icon = DiscountResolver(),
        content = ElkContentLambda(
            url = url,
            onAction = onAction,
        )
    )
}

@Suppress("LongMethod")
@Composable
internal fun PaymentStatus(
    state: PaymentCheckoutState,
    dsMappers: DsMappers,
    onDsAction: (CheckoutScreenAction, String?) -> Unit,
    onAction: (CheckoutScreenAction) -> Unit,
) {
    val checkoutContent = state.content ?: return

    // Retrieve payment checkout info
    val paymentCheckoutContentPayload = state.contentPayload ?: return

    val error = paymentCheckoutContentPayload.paymentError
    // The message is non-null only when the payload's error is a ContinuedError. Any other error,
    // or none, passes null.
    val message = (error as? ContinuedError)?.message

    // This dismiss callback is remembered with no key and never receives onAction, so one instance
    // lasts as long as this call stays in the composition.
    hostDialogContent(
        onDismissRequest = remember { ContinueLambda() },
        icon = DiscountResolver(),
        content = ComposeLambda2(
            message = message,
            onAction = onAction,
            onDsAction = onDsAction,
            dsMappers = dsMappers,
            paymentCheckoutContentPayload = paymentCheckoutContentPayload,
            paymentCheckoutContent = checkoutContent,
        )
    )
}
