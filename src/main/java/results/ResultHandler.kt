package results

import app.orderdetails.OrderDetailsEvents
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import result.ResultConfigBuilder

/**
 * For `AddCardViewModel` and `app/cards/CardSuccessPopupCoroutine.kt`: hands a result screen (by its
 * screen id, or the error it shows) with its close parameters to the view model's screen, as an event on [events].
 */
class ResultHandler(
    val events: OrderDetailsEvents,
    val resultConfigBuilder: ResultConfigBuilder,
)

/** A result screen for the screen to open: [screenId] names its configuration, [error] the failure it shows. */
data class ResultRequest(
    val screenId: String?,
    val error: Throwable?,
    val params: OnCloseCallbackParams,
    val withTitle: Boolean,
    val onClose: Any?,
)
