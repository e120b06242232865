/*
 * Composes the cards screen as a titled dialog. Its main area shows the cards list, its slot shows
 * a bottom sheet built from the view model's item list, and back dispatches a close action.
 */
package app.cards

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import dialog.titledDialog
import items.ItemList
import sheet.CardSheet

@Composable
fun CardsScreen(
        viewModel: CardsListViewModel = viewModel(),
) {
    titledDialog(
            title = "",
            onBack = { viewModel.viewDispatch(CardsListViewAction.ClosePageAction) },
            screenContent = { modifier ->
                CardsScreenContent(modifier, viewModel)
            },
            slotContent = { modifier ->
                CardBottomSheet(viewModel.sheetContent, modifier)
            },
    )
}

@Composable
fun CardBottomSheet(content: ItemList, modifier: Modifier) {
    // Because remember is keyed on content, one lambda is reused until content changes, so
    // CardSheet is not handed a new lambda on every recomposition.
    val sheetContent: LazyListScope.() -> Unit = remember(content) {
        { content.render(this) }
    }
    CardSheet(modifier, content = sheetContent)
}
