package fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.navigation4.ShowResultUI
import app.reload.ReloadListener
import app.resultscreen.ReloadAction
import app.result3.UNKNOWN_ERROR_SCREEN
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.ResultRequest
import uievents.UiEventsSource

/**
 * For `AddCardFragment`: while the screen's view is started, runs its view model's events: directions
 * navigate, a result request opens the result screen (`showResultUI`) with its config: the screen id (the unknown-error
 * screen's for a failure without one), the failure and the close parameters.
 * [onResult] gets the close parameters that the result screen posts under [RESULT_CLOSED] when it closes; a close it
 * does not take (returns other than `true`) that asks for a reload (`ReloadAction.RELOAD*`) reloads a [ReloadListener]
 * source (`CardsListViewModel`: the list closes its delete confirmation and loads again); any other close that [onResult]
 * does not take (`AddCardCallbacks`: all but a web reload) leaves the screen too, once the result screen has closed (its
 * `navigateBackSteps` count the result screen itself).
 */
fun Fragment.observeEvents(source: UiEventsSource, onResult: ((Any?) -> Any?)? = null) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            source.events().collect { event ->
                when (event) {
                    is NavDirections -> findNavController().navigate(event)
                    is ResultRequest -> findNavController().navigate(
                        ShowResultUI(ResultScreenUIConfig(screenId = event.screenId ?: UNKNOWN_ERROR_SCREEN, throwable = event.error,
                            throwableAdditionalInfo = null, onCloseCallbackParams = event.params)),
                    )
                }
            }
        }
    }
    val reloadListener = source as? ReloadListener
    val entry = findNavController().currentBackStackEntry
    if (onResult != null || reloadListener != null) {
        parentFragmentManager.setFragmentResultListener(RESULT_CLOSED, owner) { _, bundle ->
            @Suppress("DEPRECATION")
            val params = bundle.getParcelable<OnCloseCallbackParams>("onCloseCallbackParams")
            if (onResult?.invoke(params) == true) return@setFragmentResultListener
            val action = params?.onBackAction
            if (action == ReloadAction.RELOAD || action == ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT) {
                reloadListener?.reload(action == ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT)
            } else if (onResult != null && entry != null) {
                entry.lifecycleScope.launch(Dispatchers.Main) { entry.withResumed {}; findNavController().popBackStack(entry.destination.id, true) }
            }
        }
    }
}

const val RESULT_CLOSED = "result_closed"
