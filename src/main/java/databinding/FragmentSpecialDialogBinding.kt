package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.valvotra.bnpl.core.view.DataStateStubView

/**
 * For `SpecialDialogFragment` (`FragmentSpecialDialogBinding.bind(view)`): the binding of
 * `fragment_special_dialog`, whose root is the dialog's state stub.
 */
class FragmentSpecialDialogBinding(val stubView: DataStateStubView) : ViewBinding {
    override fun getRoot(): View = stubView

    companion object {
        fun bind(view: View) = FragmentSpecialDialogBinding(view as DataStateStubView)
    }
}
