package results

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import app.navigation4.ShowRedesignResult
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderDetailsFragment

/**
 * For `OrderDetailsFragment` (`TouchListener(this, 16)` on "ShowAppbarRequestKey"): kind 16 shows or hides
 * the host's toolbar as the result's "ShowAppbarKey" asks (the order info's ready binder sends true,
 * `CommonUtils.showAppbar` false). Kinds 12 to 15 (the order screens that pay through the SBP bank list, on
 * "SBP_BANKS_REQUEST_KEY"): the payment's result config, when the list sent one, opens the result screen.
 */
class TouchListener(
    val fragment: Fragment,
    val kind: Int,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (kind != 16) {
            val config = result.getParcelable<RedesignResultConfig>("SBP_BANKS_RESULT_CONFIG") ?: return
            return fragment.findNavController().navigate(ShowRedesignResult(config))
        }
        (fragment as OrderDetailsFragment).binding?.toolbar?.isVisible = result.getBoolean("ShowAppbarKey")
    }
}
