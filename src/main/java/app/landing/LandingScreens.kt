/*
 * Hosts the fast navigation landing screen. LandingRoute collects state from LandingViewModel and
 * sends back presses and user actions to its handleAction, while LandingScaffold draws the
 * scaffold, the screen content and a snackbar host. When the state holds a message, it is shown as
 * a snackbar, and MessageShown is sent only after that, so the view model clears the message once
 * the user has seen it.
 */
package app.landing

import androidx.activity.compose.BackHandler
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.actions2.ScreenContent
import app.debug.mvi.FastNavigationAction
import app.debug.mvi.FastNavigationState
import app.debug.mvi.MessageShown
import app.debug.mvi.ScreenRecordingCallback
import app.store.ScreenContentState
import app.topappbar.CenterTextItem
import app.topappbar.TopAppBarConfig
import app.ui.content.ScreenScaffold
import app.di.LocalViewModelFactory
import kotlinx.coroutines.launch

/**
 * Holds no navigation logic of its own: every event leaves through onBack or onAction.
 */
@Composable
fun LandingScaffold(
    screenId: String,
    uiState: FastNavigationState,
    onBack: () -> Unit,
    onAction: (FastNavigationAction) -> Unit
) {
  // Remembered so the content state survives recomposition instead of being rebuilt on every state
  // change.
  val contentState = remember { ScreenContentState() }
  val snackbarHostState = remember { SnackbarHostState() }
  val coroutineScope = rememberCoroutineScope()

  // Обработка сообщений
  LaunchedEffect(uiState.message) {
    if (uiState.message != null) {
      // Uses the remembered scope rather than the effect's own, so a change of message, including
      // the reset to null, does not cancel a snackbar already on screen.
      coroutineScope.launch {
        val message = uiState.message ?: throw NoWhenBranchMatchedException()
        snackbarHostState.showSnackbar(SnackbarMessage(message.content))
        // Runs only after showSnackbar returns, when the snackbar times out or is dismissed.
        onAction(MessageShown)
      }
    }
  }

  ScreenScaffold(
    topAppBarConfig = TopAppBarConfig(centerTextItem = CenterTextItem("Быстрая навигация")),
    onBackClick = onBack,
    snackbarHost = { SnackbarHost(snackbarHostState) },
  ) { padding ->
    ScreenContent(
      screenId = screenId,
      padding = padding,
      onAction = onAction,
      contentState = contentState,
    )
  }
}

@Composable
fun LandingRoute(viewModel: LandingViewModel = viewModel(factory = LocalViewModelFactory.current)) {
  // The system back button and the top bar back click both send ScreenRecordingCallback, which the
  // view model turns into navigator.back().
  val onBack = { viewModel.handleAction(ScreenRecordingCallback) }
  BackHandler(onBack = onBack)

  // Each new state from the view model recomposes the scaffold.
  val uiState by viewModel.getState().collectAsState()

  LandingScaffold(
    screenId = "c0ddce26-7aed-4a77-9fee-0a88973a34c2",
    uiState = uiState,
    onBack = onBack,
    onAction = { viewModel.handleAction(it) },
  )
}
