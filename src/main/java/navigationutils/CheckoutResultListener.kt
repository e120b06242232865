package navigationutils

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.clickstream.OrderHost
import app.resultscreen.ReloadAction
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

/**
 * For `OrderInfoFragment` (`findNavController().setupCheckoutResultListener(viewLifecycleOwner, viewModel,
 * OrderInfoCloseHandler(this, 0))`): the close parameters a result screen leaves on this screen's back stack entry
 * (`ResultButtonCollector` stores them under `TA_VALVOTRA_RESULT_BACKSTACK_ON_CLOSE`) go to [onClose] once; a close
 * action it does not take (returns other than `true`) that asks for a reload or the order's analytics event
 * (`ReloadAction`'s `RELOAD*`/`*SEND_ANALYTICS_EVENT`) gets it from [host].
 */
fun NavController.setupCheckoutResultListener(owner: LifecycleOwner, host: OrderHost, onClose: (Any?) -> Any?) {
    val handle = currentBackStackEntry?.savedStateHandle ?: return
    handle.getLiveData<OnCloseCallbackParams?>(RESULT_KEY).observe(owner) { params ->
        if (params == null) return@observe
        handle[RESULT_KEY] = null
        if (onClose(params) == true) return@observe
        val action = params.onBackAction
        if (action == ReloadAction.RELOAD || action == ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT) host.refreshOptions(false)
        if (action == ReloadAction.SEND_ANALYTICS_EVENT || action == ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT) host.sendOrderAnalytics()
    }
}

private const val RESULT_KEY = "TA_VALVOTRA_RESULT_BACKSTACK_ON_CLOSE"
