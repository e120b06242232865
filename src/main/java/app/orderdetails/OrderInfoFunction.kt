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
    /**
     * Read through the fragment on each access rather than cached.
     */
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
        // Remembered per fragment so recomposition keeps the same close action instance.
        val onCloseClick = remember(fragment) { FragmentAction(fragment, 20) }
        OrderInfoScreenContent(
            state as ScreenStateFlow,
            fragment.multiAdapter,
            viewModel,
            onCloseClick,
        )
    }

    fun onResult(requestKey: String, bundle: Bundle) {
        // Only the topmost fragment is dismissed, and only when it is a dialog; dismissNow runs
        // synchronously before the action is dispatched.
        val d = fragment.parentFragmentManager.fragments.lastOrNull() as? DialogFragment
        d?.dismissNow()
        // A missing or absent result is logged and ignored; a non-OrderAction value fails the
        // cast.
        val action = getParcelableCompat(bundle, "RESULT_KOTLIN_ACTION_KEY", Any::class.java) as OrderAction?
        if (action == null) Timber.w("Cannot execute action by special option")
        else viewModel.dispatch(action)
    }

    fun onIntroOrderResult(requestKey: String, bundle: Bundle) {
        fragment.introOrderDialog.dismiss()
    }
}
