package designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvotra.bnpl.R

/**
 * For app/brinenix/ApprovalScreens: a screen with a close button on top, its scrolling [content] and
 * a [footer] at the bottom.
 */
@Composable
fun ScreenScaffold(
    onCloseClick: () -> Unit,
    footer: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TextButton(onClick = onCloseClick) { Text(stringResource(R.string.approval_close)) } },
        bottomBar = { Box(Modifier.padding(16.dp)) { footer() } },
    ) { padding ->
        Column(Modifier.padding(padding).padding(horizontal = 16.dp).verticalScroll(rememberScrollState())) { content() }
    }
}
