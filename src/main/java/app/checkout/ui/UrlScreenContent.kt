/*
 * Renders a web view for a fixed URL as a composable (PaddingValues) -> Unit, applying the given
 * padding as a modifier and forwarding the toolbar flag, the enabled flag and the action callback.
 * On every invocation, t0_2.k() runs before the web view is composed.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.product.util.showWebView
import com.google.crypto.tink.shaded.protobuf.t0_2

class UrlScreenContent(
    private val url: String,
    private val onAction: (CheckoutScreenAction) -> Unit,
    private val showToolbar: Boolean,
    private val enabled: Boolean,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
    ) {
        t0_2.k()
        showWebView(
            url = url,
            showToolbar = showToolbar,
            modifier = Modifier.padding(paddingValues),
            enabled = enabled,
            onAction = onAction,
        )
    }
}
