package app.webview3

import app.screen2.WebViewSslVerifier
import clientinfo.ClientInfoDataSource
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/** For [BaseWebFragment], which injects itself: what its fragment component gives it. */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface WebFragmentInjector {
    fun webViewSslVerifier(): WebViewSslVerifier

    fun clientInfoDataSource(): ClientInfoDataSource
}
