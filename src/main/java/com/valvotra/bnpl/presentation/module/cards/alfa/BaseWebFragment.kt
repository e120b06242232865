package com.valvotra.bnpl.presentation.module.cards.alfa

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.DataStateBinding
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import web.WebViewState

/**
 * For `AlfaFragment`: the base of the app's web screens of this version. It shows the page of its `url`
 * argument in `fragment_base_web_view` (the layout of the built in-app page `BaseWebViewFragment`), unless the
 * screen's state holds an error, then the [pages] its view model asks for, and leaves by back through [onNavigateBack].
 */
abstract class BaseWebFragment : Fragment(R.layout.fragment_base_web_view) {
    abstract val viewModel: ViewModel

    lateinit var webView: WebView

    lateinit var binding: DataStateBinding

    abstract fun getWebState(): WebViewState

    abstract fun getAnalyticsEvent(): AnalyticsEvent

    open fun pages(): Flow<String> = emptyFlow()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DataStateBinding.bind(view)
        webView = WebView(view.context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        binding.container.addView(webView)
        val url = arguments?.getString("url")
        if (getWebState().error == null && url != null) webView.loadUrl(url)
        viewLifecycleOwner.lifecycleScope.launch { pages().collect(webView::loadUrl) }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onNavigateBack() }
    }

    override fun onDestroyView() {
        binding.container.removeView(webView)
        webView.destroy()
        super.onDestroyView()
    }

    open fun onNavigateBack() {
        findNavController().popBackStack()
    }
}
