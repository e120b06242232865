package navigationutils

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.clickstream.OrderHost
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

/**
 * Gap filled for `OrderInfoFragment` (`findNavController().setupCheckoutResultListener(viewLifecycleOwner, viewModel,
 * OrderInfoCloseHandler(this, 0))`): the close parameters a result screen leaves on this screen's back stack entry
 * (`ResultButtonCollector` stores them under `TA_VALVOTRA_RESULT_BACKSTACK_ON_CLOSE`) go to [onClose] once; when it
 * does not take them (returns other than `true`), the order is loaded again.
 */
fun NavController.setupCheckoutResultListener(owner: LifecycleOwner, host: OrderHost, onClose: (Any?) -> Any?) {
    val handle = currentBackStackEntry?.savedStateHandle ?: return
    handle.getLiveData<OnCloseCallbackParams?>(RESULT_KEY).observe(owner) { params ->
        if (params == null) return@observe
        handle[RESULT_KEY] = null
        if (onClose(params) != true) host.refreshOptions(false)
    }
}

private const val RESULT_KEY = "TA_VALVOTRA_RESULT_BACKSTACK_ON_CLOSE"
