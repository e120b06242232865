package app.existence

// The feature-toggles screen's list, dialogs, label field and frame: DebugScreen.kt calls them and the tree
// holds them under no name; written from those calls over Compose material3.

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.toggle.ClearIgnoredToggles
import app.feature.toggle.ClearLocalToggles
import app.feature.toggle.FeatureTogglesState
import app.feature.toggle.ReloadRemote
import app.feature.toggle.Toggle
import app.feature.toggle.ToggleAction
import app.feature.toggle.ToggleChanged
import app.feature.toggle.ToggleGroup
import app.feature.toggle.ToggleIgnoredChanged
import app.topappbar.TopAppBarConfig
import app.ui.content.ScreenScaffold

/** The action the screen's confirmation dialog asks about; null while no dialog is open. */
class DialogState {
    var pending: ToggleAction? by mutableStateOf(null)
}

/** What the bar's commands and the confirmation dialog report. */
sealed interface DialogEvent {
    data class Ask(val action: ToggleAction) : DialogEvent
    data object Confirmed : DialogEvent
    data object Dismissed : DialogEvent
}

/** Holds a bar command in [dialogState] until the user confirms it, then hands it to the view model. */
class DialogEventHandler(
    val dialogState: DialogState,
    private val onAction: (ToggleAction) -> Unit,
) : (DialogEvent) -> Unit {
    override fun invoke(event: DialogEvent) {
        when (event) {
            is DialogEvent.Ask -> dialogState.pending = event.action
            DialogEvent.Confirmed -> {
                val action = dialogState.pending
                dialogState.pending = null
                if (action != null) onAction(action)
            }
            DialogEvent.Dismissed -> dialogState.pending = null
        }
    }
}

private val barCommands = listOf(
    ReloadRemote to "Reload from server",
    ClearLocalToggles to "Clear local values",
    ClearIgnoredToggles to "Clear ignored keys",
)

/** The tree's screen frame ([ScreenScaffold]) with the screen's commands under the list and its dialogs over it. */
@Composable
fun Scaffold(
    topBar: TopAppBarConfig,
    onDialogEvent: (DialogEvent) -> Unit,
    content: @Composable (PaddingValues) -> Unit,
    dialogs: @Composable () -> Unit,
) {
    ScreenScaffold(
        topAppBarConfig = topBar,
        bottomBar = {
            Row(modifier = Modifier.navigationBarsPadding()) {
                for ((action, label) in barCommands) {
                    TextButton(onClick = { onDialogEvent(DialogEvent.Ask(action)) }) { Text(label) }
                }
            }
        },
        content = content,
    )
    dialogs()
}

@Composable
fun FeatureTogglesList(
    state: FeatureTogglesState,
    onAction: (ToggleAction) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            for (group in state.toggleGroups.filterIsInstance<ToggleGroup>()) {
                item { Text(group.title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp)) }
                items(group.toggles.filterIsInstance<Toggle>()) { toggle -> ToggleRow(toggle, onAction) }
            }
        }
        if (state.toastErrorText != null) {
            FeatureTogglesSection(state, onAction)
        }
    }
}

@Composable
private fun ToggleRow(toggle: Toggle, onAction: (ToggleAction) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(toggle.key)
            Text(
                "default ${toggle.defaultIsEnabled}, remote ${toggle.keyExistOnRemoteState}, ${toggle.zone}" +
                    if (toggle.isOnlyLocal) ", local only" else "",
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Checkbox(
            checked = toggle.isIgnoredOnRemoteUpdateEnabled,
            onCheckedChange = { onAction(ToggleIgnoredChanged(toggle, it)) },
        )
        Switch(
            checked = toggle.isEnabled,
            onCheckedChange = { onAction(ToggleChanged(toggle, it)) },
        )
    }
}

@Composable
fun FeatureToggleDialogs(
    onEvent: DialogEventHandler,
    state: FeatureTogglesState,
) {
    val pending = onEvent.dialogState.pending
    if (pending != null) {
        AlertDialog(
            onDismissRequest = { onEvent(DialogEvent.Dismissed) },
            confirmButton = { TextButton(onClick = { onEvent(DialogEvent.Confirmed) }) { Text("OK") } },
            dismissButton = { TextButton(onClick = { onEvent(DialogEvent.Dismissed) }) { Text("Cancel") } },
            text = { Text(barCommands.firstOrNull { it.first == pending }?.second.orEmpty() + "?") },
        )
    }
    if (state.showUpdateFromRemoteLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

@Composable
fun LabelTextField(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    ) {
        Text(text, modifier = Modifier.padding(16.dp))
    }
}
