package results

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderDetailsFragment

/**
 * Gap filled for `OrderDetailsFragment` (`TouchListener(this, 16)` on "ShowAppbarRequestKey"): kind 16 shows or hides
 * the host's toolbar as the result's "ShowAppbarKey" asks (the order info's ready binder sends true,
 * `CommonUtils.showAppbar` false).
 */
class TouchListener(
    val fragment: Fragment,
    val kind: Int,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (fragment as OrderDetailsFragment).binding?.toolbar?.isVisible = result.getBoolean("ShowAppbarKey")
    }
}
