/*
 * Builds the Compose UI for the feature-toggle screen. DebugScreen gets TogglesViewModel from the
 * factory in LocalViewModelFactory and collects its state flow as Compose state. It sends system
 * back presses to the view model as BackClicked. It then passes the cast FeatureTogglesState and
 * viewModel::onAction to DebugScreenContent. That composable lays out a Scaffold whose body is
 * FeatureTogglesList and whose dialog slot is FeatureToggleDialogs, and both get the same state.
 */
package app.existence

import app.feature.toggle.BackClicked
import app.feature.toggle.FeatureTogglesState
import app.feature.toggle.ToastDismissed
import app.feature.toggle.ToggleAction
import app.di.LocalViewModelFactory
import app.topappbar.CenterTextItem
import app.topappbar.TopAppBarConfig
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun LabelText(
    text: String?,
    onAction: (ToggleAction) -> Unit,
)
{
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A null text renders as an empty, disabled field, and a click sends ToastDismissed.
        LabelTextField(
            text = text ?: "",
            enabled = text != null,
            onClick = { onAction(ToastDismissed) },
            modifier = Modifier
                .navigationBarsPadding()
                .padding(start = 16.dp, end = 16.dp),
        )
    }
}

@Composable
fun DebugScreenContent(
    state: FeatureTogglesState,
    onAction: (ToggleAction) -> Unit,
) {
    // remember returns this same DialogState instance on every recomposition.
    val dialogState = remember { DialogState() }
    // Keyed on onAction, so a new handler is built only when the callback changes; it shares
    // dialogState with the Scaffold and the dialogs.
    val onDialogEvent = remember(onAction) { DialogEventHandler(dialogState, onAction) }
    Scaffold(
        topBar = TopAppBarConfig(
            centerTextItem = CenterTextItem(
                title = stringResource(2132017307),
            ),
        ),
        onDialogEvent = onDialogEvent,
        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                FeatureTogglesList(
                    state = state,
                    onAction = onAction,
                )
            }
        },
        dialogs = {
            FeatureToggleDialogs(
                onEvent = onDialogEvent,
                state = state,
            )
        },
    )
}

@Composable
fun DebugScreen(viewModel: TogglesViewModel = viewModel(factory = LocalViewModelFactory.current)) {
    BackHandler {
        viewModel.onAction(BackClicked)
    }

    val state by viewModel.getState().collectAsState()

    // The unchecked cast throws ClassCastException if the view model emits any other state type.
    DebugScreenContent(
        state = state as FeatureTogglesState,
        onAction = viewModel::onAction,
    )
    }

/** The error label over the toggles list; [CheckLambda] draws it. */
@Composable
fun FeatureTogglesSection(
    state: FeatureTogglesState,
    onAction: (ToggleAction) -> Unit,
) {
    // Rebuilt only when state or onAction changes; the cast assumes CheckLambda's result is a
    // composable function.
    val label = remember(state, onAction) { CheckLambda(state, onAction) } as @Composable () -> Unit
    label()
}

/** The toggles screen as its fragment shows it. */
val cachedComposable: @Composable () -> Unit = { DebugScreen() }
