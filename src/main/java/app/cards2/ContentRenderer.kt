/*
 * Builds composable render lambdas. One passes a non-null card to an optional callback. The other
 * turns a Resource of dialog content into a loader, a confirmation dialog or a failure callback.
 * The themed variant draws that same mapping inside AppTheme.
 */
package app.cards2

import androidx.compose.runtime.Composable
import app.dialogs.ConfirmationAlertDialog
import app.loading.FullScreenLoader
import app.scheduler.AlertDialogUiContent
import app.scheduler.DefaultAlertDialogStyle
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import app.theme.AppTheme
import com.valvotra.bnpl.cards.api.domain.models.CardInfo

/**
 * A null card or a null action renders nothing. The action runs in the composable body, so it runs
 * again on each recomposition that has a card.
 */
internal fun cardInfoActionRenderer(action: ((CardInfo) -> Unit)?): @Composable (CardInfo?) -> Unit =
    { cardInfo ->
        if (cardInfo != null) {
            action?.invoke(cardInfo)
        }
    }

internal fun contentRenderer(action: ((Throwable) -> Unit)?): @Composable (Resource<AlertDialogUiContent>) -> Unit =
    { state ->
        when (state) {
            is Loading -> FullScreenLoader()
            is Ready -> {
                val content = state.value
                ConfirmationAlertDialog(
                    content.title,
                    content.firstButton,
                    content.secondButton,
                    DefaultAlertDialogStyle,
                )
            }
            is Failure -> action?.invoke(state.error)
        }
    }

internal fun themedContentRenderer(action: ((Throwable) -> Unit)?): @Composable (Resource<AlertDialogUiContent>) -> Unit =
    { state ->
        AppTheme {
            // A new renderer is built on every call and applied at once to the same state.
            contentRenderer(action)(state)
        }
    }
