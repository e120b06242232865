/*
 * Builds the debug screen. DebugScreen binds a CheckoutViewModel to the composable tree, and
 * DebugScreenContent renders the state and passes user actions back. State goes from
 * viewModel.getState() as lifecycle-aware Compose state into DebugScreenContent, which hands it to
 * DebugScreenItems, and actions return through handleAction. Snackbar messages in the state are
 * shown through a remembered SnackbarHostState that the scaffold hosts.
 */
package app.debug2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.auth.AuthMode
import app.debug.mvi.DebugAction
import app.debug.mvi.DebugScreenState
import app.debug.ui.DebugScreenItems
import app.di.LocalViewModelFactory
import app.store.DebugStore
import app.topappbar.CenterTextItem
import app.topappbar.TopAppBarConfig
import app.ui.content.ScreenScaffold

@Composable
fun DebugScreenContent(
    uiState: DebugScreenState,
    onAction: (DebugAction) -> Unit,
) {
    // Remembered so the same DebugStore instance survives recompositions and is passed to
    // DebugScreenItems.
    val appDatabase = remember { DebugStore() }
    val partiallyLoadedData = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the message, so the effect restarts only when snackbarMessage changes, and an
    // unchanged message is not shown again.
    LaunchedEffect(uiState.snackbarMessage) {
        snackbarCoroutine(uiState, coroutineScope, partiallyLoadedData)
    }

    ScreenScaffold(
        topAppBarConfig = TopAppBarConfig(centerTextItem = CenterTextItem(stringResource(R.string.debug_screen_title))),
        onBackClick = { onAction(DebugAction.Close) },
        snackbarHost = { SnackbarHost(partiallyLoadedData) },
    ) { innerPadding ->
        DebugScreenItems(
            state = uiState,
            store = appDatabase,
            onAction = onAction,
            modifier = Modifier.padding(innerPadding),
        )
    }
}

@Composable
fun DebugScreen(
    viewModel: CheckoutViewModel = viewModel(factory = LocalViewModelFactory.current),
    mode: AuthMode,
) {
    // Re-runs onModeChanged whenever mode differs from its value in the previous composition.
    LaunchedEffect(mode) {
        viewModel.onModeChanged(mode)
    }

    // Catches system back while this screen is composed and sends it to the view model instead of
    // the default handling.
    BackHandler {
        viewModel.onBackPressed()
    }

    val uiState by viewModel.getState().collectAsStateWithLifecycle()
    DebugScreenContent(
        uiState = uiState,
        onAction = { viewModel.handleAction(it) },
    )
}
