package sbpbanks

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import ui.EffectFamily

/**
 * For `SbpBanksFragment`: what its view model asks of the SBP bank list screen, once each. The
 * companion names the family to the screen's common events.
 */
abstract class SbpBanksEffect {
    abstract fun handle(fragment: SbpBanksFragment)

    companion object : EffectFamily<SbpBanksFragment> {
        override fun handle(fragment: SbpBanksFragment, event: Any?): Boolean {
            (event as? SbpBanksEffect ?: return false).handle(fragment)
            return true
        }
    }
}

/**
 * For `SbpBanksFragment` (named by `app.flow.FlowCollectorHandler`): closes the bank list, handing the
 * payment's result [config] (none when the payment did not open) to the order screen that opened the list on
 * "SBP_BANKS_REQUEST_KEY" (kind 5 of the merged `app.notifications.ResultEventHandler`).
 */
class CloseSbpBanksEvent(private val config: RedesignResultConfig? = null) : SbpBanksEffect() {
    override fun handle(fragment: SbpBanksFragment) {
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        // The list leaves the back stack before its result is posted on the activity's manager, so the result
        // screen opened for it is not closed with the list; config may be null.
        fragment.findNavController().popBackStack()
        supportFragmentManager.setFragmentResult("SBP_BANKS_REQUEST_KEY", bundleOf("SBP_BANKS_RESULT_CONFIG" to config))
    }
}

/** The SBP payment ended unpaid (an error, rejected or cancelled): says so and closes the list. */
class SbpPaymentFailed : SbpBanksEffect() {
    override fun handle(fragment: SbpBanksFragment) {
        Toast.makeText(fragment.requireContext(), R.string.sbp_payment_failed, Toast.LENGTH_LONG).show()
        fragment.dismiss()
    }
}

/** The bank app the user picked on the page is not installed: says so, the list stays for another bank. */
class ShowBankAppNotInstalled : SbpBanksEffect() {
    override fun handle(fragment: SbpBanksFragment) =
        Toast.makeText(fragment.requireContext(), R.string.sbp_bank_app_not_installed, Toast.LENGTH_LONG).show()
}
