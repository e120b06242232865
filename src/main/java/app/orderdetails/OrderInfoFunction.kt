/*
 * Holds the Compose entry points and fragment result callbacks for the order info fragment.
 * ThemedContent wraps OrderInfoScreen in the app theme. OrderInfoScreen builds the state flow from
 * the fragment and passes it, with the fragment's adapter, view model and a close action, to
 * OrderInfoScreenContent.
 */
package app.orderdetails

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment
import app.actions.FragmentAction
import app.compose.OrderInfoScreenContent
import app.designsystem.ValvotraTheme
import app.payment2.OrderAction
import app.state.ScreenStateFlow
import app.ui.util3.getParcelableCompat
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderInfoFragment
import timber.log.Timber

class OrderInfoFunction(
    val fragment: OrderInfoFragment,
) {
    private val viewModel get() = fragment.viewModel

    @Composable
    fun ThemedContent() {
        ValvotraTheme {
            OrderInfoScreen()
        }
    }

    @Composable
    fun OrderInfoScreen() {
        val state = fragment.createStateFlow()
        val viewModel = viewModel
        // Keyed on the fragment, remember keeps one close action across recompositions.
        val onCloseClick = remember(fragment) { FragmentAction(fragment, 20) }
        OrderInfoScreenContent(
            state as ScreenStateFlow,
            fragment.multiAdapter,
            viewModel,
            onCloseClick,
        )
    }

    /**
     * Both callbacks ignore requestKey; this one forwards the bundle to a kind 0
     * OrderInfoResultListener.
     */
    fun onResult(requestKey: String, bundle: Bundle) = OrderInfoResultListener(fragment, 0).onResult(bundle)

    fun onIntroOrderResult(requestKey: String, bundle: Bundle) {
        fragment.introOrderDialog.dismiss()
    }
}
