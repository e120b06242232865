/*
 * Turns incoming events into OrderAction values, or null when nothing matches. A StateHolder is
 * matched by the type of its inner payload and a PayloadEvent by its payload, and each known
 * payload type yields one action built from its fields. Any other event or payload gives null, so
 * null means no action.
 */
package app.status

import app.event.PayloadEvent
import app.payment2.AnalyticsAction
import app.payment2.DisplayRestructuringOptionsAction
import app.payment2.DocumentIdAction
import app.payment2.EmptyPaymentAction
import app.payment2.LinkAction
import app.payment2.OptionDateAction
import app.payment2.OptionalInput
import app.payment2.OptionalTextInput
import app.payment2.OrderAction
import app.payment2.SelectLoanOption
import app.payment2.SelectPaymentMethodAction
import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder
import app.widget.CoreExceptionButtonClickDsPayload

internal fun mapEvent(event: KeyTemplateSource): OrderAction? {
    return when (event) {
        is StateHolder -> {
            when (val payload = event.inner) {
                is DisplayEarlyRepaymentDsPayload -> {
                    // Only paymentId and isWithFines come from the payload; the other three
                    // arguments are fixed values.
                    AnalyticsAction(payload.paymentId, payload.isWithFines, false, null, 0)
                }
                is DisplayPaymentMethodChooserDsPayload -> {
                    SelectPaymentMethodAction(paymentMethod = payload.paymentMethod)
                }
                is CopyToClipboardPayload -> {
                    EmptyPaymentAction(payload.textToCopy)
                }
                is RedirectType -> {
                    // This inner when has no else branch, so these four cases must cover every
                    // RedirectType; only BrandBannerType passes data on, while the rest build
                    // actions from constant arguments.
                    when (payload) {
                        is BrandBannerType -> SelectLoanOption(payload.optionId)
                        is ConfigLoader -> OptionalInput(null, true, 1)
                        is AppConfig -> OptionalTextInput(null, 3)
                        is AppState -> DisplayRestructuringOptionsAction(null, true)
                    }
                }
                is CoreExceptionButtonClickDsPayload -> {
                    LinkAction(payload.coreException)
                }
                is DownloadOrderDocumentPayload -> {
                    DocumentIdAction(payload.documentId)
                }
                else -> null
            }
        }
        is PayloadEvent -> {
            // Reached only when the event is not a StateHolder, since the branches are tried in
            // order.
            when (val payload = event.payload) {
                is OnClickPurchaseOptionDocumentsPayload -> {
                    OptionDateAction(payload.optionId, payload.newDate)
                }
                else -> null
            }
        }
        else -> null
    }
}
