package app.ui.scaffold

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.topappbar.TopAppBarConfig
import app.ui.content.ScreenScaffold

// For app/orders/OrdersScreenKt.kt: a screen with the app's top bar ([topAppBar], back by [onBack]),
// its content given the modifier that keeps it clear of the bars.
@Composable
fun AppScaffold(topAppBar: TopAppBarConfig, onBack: () -> Unit, content: @Composable (Modifier) -> Unit) {
    ScreenScaffold(topAppBarConfig = topAppBar, onBackClick = onBack) { padding -> content(Modifier.padding(padding)) }
}
