package orderdetails

import android.os.Bundle
import app.orderdetails.OrderInfoResultListener
import com.valvotra.bnpl.presentation.module.orderdetails.dialog.IntroOrderInfoDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderInfoFragment

/**
 * For `OrderInfoFragment`'s result listeners on its host and its own manager: kind 0 takes the chosen card
 * (`SELECT_CARD_REQUEST_KEY` posted to the host) as the activity's listener (`OrderInfoResultListener` kind 0) does;
 * kind 3 closes the order intro once it has shown its last page (`IntroOrderInfoDialogFragment`'s result).
 */
class OrderInfoActions(val fragment: OrderInfoFragment, val kind: Int) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        if (kind == 0) {
            OrderInfoResultListener(fragment, 0).onFragmentResult(requestKey, bundle)
        } else {
            fragment.parentFragmentManager.fragments.filterIsInstance<IntroOrderInfoDialogFragment>().forEach { it.dismiss() }
        }
    }
}
