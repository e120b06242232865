/*
 * Provides two navigation destinations that resolve the same StateViewModel from the current
 * ViewModelStoreOwner and the SdkComponent scope, then act on the URL in the first state they see.
 * WebViewScreen shows that URL in a web view with a header whose back action calls onNavigate.
 * WebViewScreen2 draws nothing; it opens the URL through OpenUriAction and calls onNavigate
 * afterwards.
 */
package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import extras.defaultExtras
import injection.SdkComponent
import zaltafen.sdk.ui.base_components.android.WebViewWithHeader
import app.viewmodel4.StateViewModel
import viewmodels.resolveViewModel

class WebViewScreen {
    /**
     * The returned lambda ignores its back stack entry, and each call to invoke builds a new
     * lambda capturing onNavigate.
     */
    operator fun invoke(onNavigate: () -> Unit): @Composable (NavBackStackEntry) -> Unit {
        return { _ ->
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val creationExtras = defaultExtras(viewModelStoreOwner)
            // The scope comes from an SdkComponent read from a shared store; if the store, its
            // value or the scope is null, composition fails with IllegalStateException.
            val scope = (io.sentry.config.a_2.a?.store?.value as SdkComponent?)?.scope
                ?: throw IllegalStateException("\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 SID.Initializer.initialize(application: Application, clientId: String) \u0434\u043b\u044f \u0438\u043d\u0438\u0446\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0431\u0438\u0431\u043b\u0438\u043e\u0442\u0435\u043a\u0438, \u043f\u0440\u0435\u0436\u0434\u0435 \u0447\u0435\u043c \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u043c\u0435\u0442\u043e\u0434\u044b.")
            val viewModel = resolveViewModel(
                StateViewModel::class, viewModelStoreOwner.viewModelStore, null, creationExtras, scope
            ) as StateViewModel
            val uiState by viewModel.state.collectAsState()
            // Keeps the state seen on the first composition
            val initialState = remember { uiState }
            // Because the state is frozen, later emissions from the view model do not change the
            // URL loaded.
            val sidUrl = initialState.url

            // Keyed on onNavigate, so WebViewWithHeader receives the same callback instance across
            // recompositions until onNavigate itself changes.
            val onBack = remember(onNavigate) { { onNavigate() } }
            WebViewWithHeader(sidUrl, onBack)
        }
    }
}

class WebViewScreen2 {

    operator fun invoke(onNavigate: () -> Unit): @Composable (NavBackStackEntry) -> Unit {


        return { _ ->
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val creationExtras = defaultExtras(viewModelStoreOwner)
            val scope = (io.sentry.config.a_2.a?.store?.value as SdkComponent?)?.scope
                ?: throw IllegalStateException("\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 SID.Initializer.initialize(application: Application, clientId: String) \u0434\u043b\u044f \u0438\u043d\u0438\u0446\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0431\u0438\u0431\u043b\u0438\u043e\u0442\u0435\u043a\u0438, \u043f\u0440\u0435\u0436\u0434\u0435 \u0447\u0435\u043c \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u043c\u0435\u0442\u043e\u0434\u044b.")
            val viewModel = resolveViewModel(
                StateViewModel::class, viewModelStoreOwner.viewModelStore, null, creationExtras, scope
            ) as StateViewModel
            val viewStateSid by viewModel.state.collectAsState()
            // Keeps the state seen on the first composition
            val viewState = remember { viewStateSid }

            val context = LocalContext.current
            // A null color falls back to Color(0xFFF5F5F5) as an ARGB Int, which is -657931 as a
            // signed value.
            val okColorHex = viewState.color ?: Color(0xFFF5F5F5).toArgb()
            val uri = viewState.url.toUri()

            // Keyed on a Uri built from the frozen state, and Uri equality compares the string
            // form, so the open runs once per entry into composition.
            LaunchedEffect(uri) {
                OpenUriAction(context, uri, okColorHex, onNavigate).run()
            }
        }
    }
}
