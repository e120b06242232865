package dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.syrodor.SyroDorSuccessfullyDialogFragmentArgs
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.alfa.SyroDorSuccessfullyDialogFragment

/**
 * For `app/orderdetails/AttachResultRunnable` kind 16 and `app.options.AlfaOptionHandler`: shows the
 * card-attached dialog over [fragment] under the tag that kind 16 looks it up by.
 */
object DialogLauncher {
    fun show(fragment: Fragment, args: SyroDorSuccessfullyDialogFragmentArgs) =
        SyroDorSuccessfullyDialogFragment().apply { arguments = bundleOf("option" to args.option) }
            .show(fragment.childFragmentManager, "SyroDorSuccessfullyDialog")
}
