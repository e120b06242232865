package captcha

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.features.TimeoutHolder
import app.login.LoginScreenViewModel
import app.webview3.WebViewState
import com.valvotra.bnpl.presentation.module.captcha.CaptchaFragment
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import kotlinx.coroutines.flow.MutableStateFlow

// For the captcha dialog (CaptchaFragment, CaptchaScreen).

/** What CaptchaFragment takes from its hand-built fragment component. */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface CaptchaFragmentInjector {
    fun timeoutHolder(): TimeoutHolder

    fun loginScreenViewModel(): LoginScreenViewModel
}

/** The factory of the sign-in's view model, for a captcha opened where the sign-in's screens kept none. */
class CaptchaFactoryProducer(private val fragment: CaptchaFragment, private val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = viewModelFactory {
        initializer { (fragment.generatedComponent() as CaptchaFragmentInjector).loginScreenViewModel() }
    }
}

/**
 * The captcha page (as app/actions/LambdaDispatcher's kind 9 builds it): the page's script reaches [jsInterface] as
 * `NativeClient`, and the state is loading until the page shows its challenge.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
fun createCaptchaWebView(context: Context, jsInterface: Any, state: MutableStateFlow<WebViewState>, timeouts: TimeoutHolder): WebView =
    WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        settings.javaScriptEnabled = true
        loadUrl("https://smartcaptcha.yandexcloud.net/webview?sitekey=YOUR_SMARTCAPTCHA_SITE_KEY&invisible=true")
        addJavascriptInterface(jsInterface, "NativeClient")
        state.value = WebViewState.Loading
    }

@Composable
fun Loading() = CircularProgressIndicator()

@Composable
fun CloseButton(onClick: () -> Unit) = IconButton(onClick = onClick) { Icon(Icons.Filled.Close, contentDescription = null) }
