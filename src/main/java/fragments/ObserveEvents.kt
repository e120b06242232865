package fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import kotlinx.coroutines.launch
import results.ResultRequest
import uievents.UiEventsSource

/**
 * Gap filled for `AddCardFragment`: while the screen's view is started, runs its view model's events: directions
 * navigate, a result request opens the result screen with the screen id and close parameters.
 * [onResult] gets the close parameters that the result screen posts under [RESULT_CLOSED] when it closes.
 */
fun Fragment.observeEvents(source: UiEventsSource, onResult: ((Any?) -> Any?)? = null) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            source.events().collect { event ->
                when (event) {
                    is NavDirections -> findNavController().navigate(event)
                    is ResultRequest -> findNavController().navigate(
                        R.id.showResultUI,
                        bundleOf("screenId" to event.screenId, "onCloseCallbackParams" to event.params),
                    )
                }
            }
        }
    }
    if (onResult != null) {
        parentFragmentManager.setFragmentResultListener(RESULT_CLOSED, owner) { _, bundle ->
            @Suppress("DEPRECATION")
            onResult(bundle.getParcelable<OnCloseCallbackParams>("onCloseCallbackParams"))
        }
    }
}

const val RESULT_CLOSED = "result_closed"
