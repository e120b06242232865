package app.cards

import androidx.navigation.fragment.findNavController
import com.valvotra.bnpl.presentation.module.cards.AddCardFragment

/**
 * Gap filled for `AddCardCallbacks` (the back press, once confirmed): variant 0 goes back one page inside the
 * card page's web view, variant 1 leaves the add-card screen.
 */
class AddCardBackAction(
    private val fragment: AddCardFragment,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        if (variant == 0) {
            fragment.webView?.goBack()
        } else {
            fragment.findNavController().popBackStack()
        }
    }
}
