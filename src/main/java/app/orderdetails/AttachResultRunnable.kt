package app.orderdetails

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.syrodor.SyroDorSuccessfullyDialogFragmentArgs as SyroDorDialogArgs
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderInfoFragment
import dialogs.DialogLauncher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import orderinfo.AlfaOptionTask
import timber.log.Timber
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Kinds 16 and 17 of the merged `app/dispatch/DispatchRunnable`, moved here for `OrderInfoResultListener`: what the
 * order screen does after a card attach, posted to its view.
 */
class AttachResultRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        if (kind == 16) {
            val fragment = target as OrderInfoFragment
            // A dialog already shown under this tag is only logged, so the success dialog never
            // stacks.
            if (fragment.childFragmentManager.findFragmentByTag("SyroDorSuccessfullyDialog") != null) {
                Timber.Forest.w("Trying to show SyroDorSuccessfullyDialogFragment twice")
            } else {
                val option = payload as OptionSpecialAlfa
                DialogLauncher.show(fragment, SyroDorDialogArgs(option))
            }
            return
        }
        if (kind == 17) {
            val viewModel = (target as OrderInfoFragment).viewModel
            val alfa = androidx.core.os.BundleCompat.getParcelable(
                payload as Bundle,
                "RESULT_ALFA_OPTION_SPECIAL_KEY",
                OptionSpecialAlfa::class.java
            )
            if (viewModel.optionsJob == null) {
                viewModel.optionsJob = viewModel.viewModelScope.launch(
                    EmptyCoroutineContext,
                    CoroutineStart.DEFAULT,
                    AlfaOptionTask(viewModel, alfa, null)
                )
            }
            return
        }
    }
}
