package app.card.flow

import action.ButtonType
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.payment2.AlfaPaymentParcel
import app.payment2.AlfaSelectionParcel
import app.payment2.LoyaltyPointsDelivery
import app.payment2.OptionClientStatusParcel
import app.payment2.OptionDetailParcel
import app.payment2.OptionStateParcel
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment
import timber.log.Timber

/**
 * Kind 0 of the merged [ActionClickListener] (moved here): a button of the special-offer dialog; each known button
 * wraps the current option in its own parcel.
 */
class SpecialButtonClickListener(private val buttonType: ButtonType?, private val fragment: SpecialDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val action = when (buttonType) {
            ButtonType.ADD_CARD -> OptionClientStatusParcel(
                option = fragment.navViewModel.option,
                clientStatus = fragment.navViewModel.clientStatus
            )

            ButtonType.LOYALTY_POINTS -> LoyaltyPointsDelivery(
                option = fragment.navViewModel.option
            )

            ButtonType.ALFABANK -> AlfaPaymentParcel(
                option = fragment.navViewModel.option
            )

            ButtonType.NEXT_PAY -> OptionDetailParcel(
                option = fragment.navViewModel.option
            )

            ButtonType.FAILURE_PAY -> OptionStateParcel(
                option = fragment.navViewModel.option
            )

            ButtonType.ALFABANK_SELECTION -> AlfaSelectionParcel(
                option = fragment.navViewModel.option
            )

            else -> {
                // A null or unlisted button type only logs and yields null, so no fragment
                // result is sent.
                Timber.e("Undefined alfa special button action $buttonType")
                null
            }
        }

        action?.let {
            // The result goes to the grandparent fragment when there is one, else to the
            // direct parent; with neither the click is dropped.
            var listener: Fragment? = fragment.parentFragment?.parentFragment
            if (listener == null) {
                listener = fragment.parentFragment
            }

            if (listener != null) {
                // Listeners on the parent's fragment manager receive this under the
                // request key, with the parcel stored under the action key.
                listener.parentFragmentManager.setFragmentResult(
                    "SELECT_CARD_REQUEST_KEY",
                    bundleOf(
                        "RESULT_KOTLIN_ACTION_KEY" to it
                    )
                )
            }
        }
    }
}
