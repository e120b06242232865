package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.valvotra.bnpl.core.view.AppTextView

/**
 * For app/syrodor/AlfaCardBindFunction: the view binding of the card-attached dialog's ready view
 * (layout `dialog_fragment_syro_dor_successfully_ready`).
 */
class DialogFragmentSyroDorSuccessfullyReadyBinding(
    private val rootView: ConstraintLayout,
    val button: MaterialButton,
    val subtitle: AppTextView,
    val title: AppTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
