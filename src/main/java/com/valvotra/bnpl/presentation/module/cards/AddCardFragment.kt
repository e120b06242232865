/*
 * Shows a bottom-sheet WebView for adding a card. onCreateView starts CardUriCoroutine in the view
 * model's scope. onViewCreated builds the WebView in code, enables JavaScript and DOM storage, and
 * starts two coroutines tied to the view lifecycle. One feeds urlFlow into the WebView, and the
 * other reacts to loadingState with the binding and the WebView. Back presses and result events go
 * to AddCardCallbacks with different selector values.
 */
package com.valvotra.bnpl.presentation.module.cards

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import callbacks.InsetsCallback
import app.cards.AddCardCallbacks
import app.cards.AddCardWebViewClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvotra.bnpl.R
import dagger.hilt.android.AndroidEntryPoint
import app.cards.CardUriCoroutine
import app.cards.ObserveAddCardCoroutine
import app.cards.ObserveWebViewCoroutine
import databinding.FragmentWebViewBinding as WebViewFragmentBinding
import app.confirmation.ExpandedBottomSheetDialog
import fragments.observeEvents
import insets.applyInsets
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.screen2.WebViewSslVerifier
import ui.onBack
import ui.setUiEvents

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class AddCardFragment : Hilt_AddCardFragment(R.layout.fragment_web_view) {
    @Inject
    lateinit var webViewSslVerifier: WebViewSslVerifier

    val viewModel: AddCardViewModel by viewModels()

    var webView: WebView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ExpandedBottomSheetDialog(requireContext(), theme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Runs in viewModelScope, so it outlives the view, and each new view creation launches it
        // again.
        viewModel.viewModelScope.launch(block = CardUriCoroutine(viewModel))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Releases the WebView's native resources and drops the reference before the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUiEvents(viewModel)

        view.applyInsets(InsetsCallback(27))

        val binding = WebViewFragmentBinding.bind(view)
        // Created in code with the view's context and placed in the layout's container, not
        // inflated from XML.
        val webView = WebView(view.context)
        this.webView = webView
        binding.webViewContainer.addView(webView)

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        webView.webViewClient = AddCardWebViewClient(this, webView)

        val createdOwner = viewLifecycleOwner
        // The URL observer gets CREATED and the loading observer gets STARTED; both take
        // viewLifecycleOwner, so they end with the view, not the fragment.
        createdOwner.lifecycleScope.launch(
            block = ObserveWebViewCoroutine(createdOwner, Lifecycle.State.CREATED, viewModel.urlFlow, webView)
        )

        val startedOwner = viewLifecycleOwner
        startedOwner.lifecycleScope.launch(
            block = ObserveAddCardCoroutine(
                startedOwner,
                Lifecycle.State.STARTED,
                viewModel.loadingState,
                this,
                binding,
                webView
            )
        )

        // Runs on every view creation, so the screen event is tracked again after recreation.
        viewModel.sendScreenEvent()

        // Registered with this fragment as lifecycle owner, so the back handler goes away when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.onBack(this, AddCardCallbacks(this, 0))

        observeEvents(viewModel, onResult = AddCardCallbacks(this, 1))
    }
}
