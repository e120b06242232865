package databinding

import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.valvotra.bnpl.R

/**
 * For `DocumentWebViewDialogWrapper`: the binding of `fragment_document_web_view_dialog`, the container
 * that holds the dialog's web page (`BaseWebViewFragment`).
 */
class FragmentDocumentWebViewDialogBinding(
    val root: View,
    val documentWebViewContainer: FragmentContainerView,
) {
    companion object {
        fun bind(view: View) = FragmentDocumentWebViewDialogBinding(view, view.findViewById(R.id.documentWebViewContainer))
    }
}
