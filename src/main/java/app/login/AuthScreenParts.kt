package app.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder
import app.ui.util.BaseSuspendAction
import com.valvotra.bnpl.R
import kotlinx.coroutines.launch

// For app/login/AuthScreenKt: the parts of the sign-in screen that it draws and no file holds.

/** The documents sheet's view model, under the name AuthScreenKt gives it. */
internal typealias StateViewModel = DocumentsViewModel

/**
 * The documents sheet: its [title] and the documents as (text, link), as `DocumentsViewModel` puts them; the built
 * `app.documents2.DocumentsBottomSheetState` is another form of it (`app.form.Document`s, an `isError` flag).
 */
data class DocumentsBottomSheetState(val title: String, val documents: List<Pair<String, String>>, val isLoaded: Boolean)

/** DocumentsViewModel changes its state under this name. */
internal fun <S> app.state3.StateViewModel<S>.updateState(block: S.() -> S) = update(block)

/** The navigation channel of a screen's navigator, under the name DocumentsViewModel reads. */
val BaseSuspendAction.channel get() = commands

/** Opens each link of [list] as a web page. */
suspend fun BaseSuspendAction.queue(list: List<String>) = list.forEach { execute(app.navigation4.LoginDirections.openWeb(it)) }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetDragHandle() = BottomSheetDefaults.DragHandle()

/** The documents of the sheet; a document opens its page. */
@Composable
internal fun DocumentsSheetContent(viewModel: StateViewModel, state: DocumentsBottomSheetState) {
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(state.title)
        state.documents.forEach { (text, link) ->
            Text(text, Modifier.fillMaxWidth().clickable { scope.launch { viewModel.queue(listOf(link)) } }.padding(vertical = 8.dp))
        }
    }
}

/** The screen's top bar: back, and the app's name. */
@Composable
fun TextLogoAndTitleAuth(onBackClicked: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onBackClicked) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.login_back)) }
        Text(stringResource(R.string.app_name))
    }
}

/** The can't-sign-in prompt: the tree's content, EmailButtonContent (its button writes to the support: SEND_EMAIL). */
@Composable
fun AnimatedVisibilityScope.CantLoginDialog(action: (KeyTemplateSource, IntKeyWrapper?) -> Unit, onDismiss: () -> Unit) =
    EmailButtonContent(action, onDismiss)(this, currentComposer, 0)

/** The banks the state allows to sign in with (their buttons), and back. */
@Composable
fun BanksDialog(state: LoginUiState, action: (KeyTemplateSource, IntKeyWrapper?) -> Unit) {
    AlertDialog(
        onDismissRequest = { action(StateHolder(LoginScreen.BACK), null) },
        text = { LoginOptions(state, action) },
        confirmButton = { TextButton({ action(StateHolder(LoginScreen.BACK), null) }) { Text(stringResource(R.string.login_back)) } },
    )
}

/** The debug choices: the debug screen or its menu. */
@Composable
fun DebugDialog(onFirst: () -> Unit, onSecond: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { TextButton(onFirst) { Text(stringResource(R.string.login_debug_screen)) } },
        dismissButton = { TextButton(onSecond) { Text(stringResource(R.string.login_debug_menu)) } },
    )
}
