package app.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.state2.Failure
import app.state2.Loading
import app.navigation4.AddCardAction
import app.state2.Ready
import com.valvotra.bnpl.R
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import kotlinx.coroutines.launch

/**
 * For `CardsListFragment` (its `CardsListScreen()`; in no file of the tree) and `ScreenContentLambda`
 * (its `CardsListContent`): the saved-cards screen. It shows the view model's list as the store holds it
 * ([CardsListViewModel.repository]) in the mode [CardsListViewModel.eventFlow] gives: in EDIT mode the button switches
 * to DONE, where each card can be deleted after a confirmation. The last row opens the card-linking page (the
 * graph's `add_card`, as the screen's events hand it on).
 */
@Composable
fun CardsListScreen(viewModel: CardsListViewModel = viewModel()) {
    Surface(Modifier.fillMaxSize()) {
        CardsListContent(viewModel)
    }
}

@Composable
fun CardsListContent(viewModel: CardsListViewModel) {
    val config by viewModel.repository.collectAsState(Loading.INSTANCE)
    val mode by viewModel.eventFlow.collectAsState(EditMode.EDIT)
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.add_card_list_added_cards), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            if (mode == EditMode.EDIT) {
                TextButton(onClick = CardsListActionCallback(viewModel, 1)) { Text(stringResource(R.string.cards_list_edit)) }
            } else {
                TextButton(onClick = CardsListActionCallback(viewModel, 2)) { Text(stringResource(R.string.cards_list_done)) }
            }
        }
        when (val resource = config) {
            is Ready -> {
                val uiConfig = resource.data as CardsListScreenUiConfig
                uiConfig.content.cards.forEach { card -> CardRow(viewModel, card, canBeDeleted = mode == EditMode.DONE) }
                TextButton(onClick = { scope.launch { viewModel.update(listOf(AddCardAction())) } }) {
                    Column {
                        Text(stringResource(R.string.add_card_list_add_new_card))
                        Text(stringResource(R.string.add_card_list_add_new_card_description), style = MaterialTheme.typography.bodySmall)
                    }
                }
                if (uiConfig.isShowDeleteDialog && uiConfig.cardInfo != null) {
                    DeleteCardDialog(viewModel, uiConfig.cardInfo)
                }
            }
            is Failure -> {
                Text(stringResource(R.string.cards_list_error))
                TextButton(onClick = { viewModel.reload(true) }) { Text(stringResource(R.string.cards_list_retry)) }
            }
            else -> CircularProgressIndicator()
        }
    }
}

@Composable
private fun CardRow(viewModel: CardsListViewModel, card: CardInfo, canBeDeleted: Boolean) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text("${card.brand} ···· ${card.number}", Modifier.weight(1f))
        if (canBeDeleted) {
            TextButton(onClick = { viewModel.store.dispatch(ShowDeleteCardConfirmationDialogAction(card)) }) {
                Text(stringResource(R.string.cards_list_delete))
            }
        }
    }
}

@Composable
private fun DeleteCardDialog(viewModel: CardsListViewModel, card: CardInfo) {
    AlertDialog(
        onDismissRequest = CardsListActionCallback(viewModel, 0),
        title = { Text(stringResource(R.string.delete_card_title, card.number)) },
        confirmButton = {
            TextButton(onClick = { CardsListCallback(viewModel, 1).invoke(card) }) {
                Text(stringResource(R.string.delete_card_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = CardsListActionCallback(viewModel, 0)) { Text(stringResource(R.string.delete_card_cancel)) }
        },
    )
}
