/*
 * Shows the bank-not-found error popup through the navigator, which must be a Router, and runs
 * PopupClosedAction when the popup closes; the coroutine scope passed to invoke is not used.
 */
package app.profile.lifecycle

import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import dependencies.DependencyHolder
import kotlinx.coroutines.CoroutineScope
import navigation.Popup
import navigation.showPopup
import router.Router

class BankNotFoundPopupHandler(
    private val state: DependencyHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (state.navigator as Router).showPopup(
            Popup("error_screen_bank_not_found_popup", null, null),
            OnCloseCallbackParams.EMPTY,
            false,
            onScreenPopped = PopupClosedAction,
        )
    }
}
