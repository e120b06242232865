package app.error.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.designsystem.typography.bodyTextStyle
import app.designsystem.typography.titleTextStyle
import app.error.BaseIOException
import app.error.ServerException
import com.valvotra.bnpl.R

// For app/orders/OrdersScreenKt.kt: a screen's failure in place of its content, with the action that
// can mend it ([onAction]: load again, or sign in again when the server refused the session).
@Composable
fun CoreErrorScreen(failure: BaseIOException, padding: PaddingValues, onAction: () -> Unit) {
    val session = failure is ServerException
    Column(
        Modifier.fillMaxSize().padding(padding),
        Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        Alignment.CenterHorizontally,
    ) {
        Text(stringResource(if (session) R.string.core_error_session_title else R.string.core_error_title), style = titleTextStyle(), textAlign = TextAlign.Center)
        Text(stringResource(if (session) R.string.core_error_session_text else R.string.core_error_text), style = bodyTextStyle(), textAlign = TextAlign.Center)
        Button(onAction, Modifier.fillMaxWidth()) {
            Text(stringResource(if (session) R.string.core_error_sign_in else R.string.core_error_retry))
        }
    }
}
