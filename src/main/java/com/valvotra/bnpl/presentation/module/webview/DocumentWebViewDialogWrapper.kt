/*
 * Dialog that hosts a BaseWebViewFragment in its container. It forwards its own navigation args to
 * that child with isDocument forced to true, and dismisses itself on back press.
 */
package com.valvotra.bnpl.presentation.module.webview

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.valvotra.bnpl.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentDocumentWebViewDialogBinding
import app.webview3.BaseWebViewFragmentArgs

@AndroidEntryPoint(DialogFragment::class)
class DocumentWebViewDialogWrapper : Hilt_DocumentWebViewDialogWrapper(R.layout.fragment_document_web_view_dialog) {

    private val params = navArgs<BaseWebViewFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDocumentWebViewDialogBinding.bind(view)
        // Because isDocument is true, BaseWebViewFragment always clears its cached WebView and
        // builds a new one for this dialog. The child's arguments are replaced here, in this
        // dialog's onViewCreated.
        binding.documentWebViewContainer.getFragment<BaseWebViewFragment>().apply {
            arguments = bundleOf(
                "url" to params.value.url,
                "eventName" to params.value.eventName,
                "eventStyle" to params.value.eventStyle,
                "isDocument" to true,
                "isShops" to params.value.isShops,
                "showLoader" to params.value.showLoader
            )
        }
        // Added only when the dialog is a ComponentDialog, and removed with the view lifecycle.
        requireDialog().let { it as? ComponentDialog }?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismiss()
                }
            }
        )
    }

    /**
     * The same fixed theme resource id that SbpBanksFragment returns.
     */
    override fun getTheme(): Int = 2132082707
}
