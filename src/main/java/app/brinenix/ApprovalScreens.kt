/*
 * Maps BankApprovalState to one of three screens for the approval flow. BrineNixRoute collects the
 * view model's state and picks the Loading, Content or Error screen from state.screen. Each screen
 * sends BackClicked both from the system back gesture and from the scaffold's close icon.
 * Design-system events reach the view model as pairs that DsActionMapper turns into a
 * BankApprovalAction. Every user action ends up in BrineNixViewModel.onAction.
 */
package app.brinenix

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import approvalstate.BankApprovalAction
import approvalstate.BankApprovalState
import approvalstate.ScreenState
import designsystem.ScreenScaffold
import dsmapper.DsActionMapper
import lifecycleutils.ObserveLifecycle

const val SCREEN_FLAGS_NONE = 0

const val SCREEN_FLAGS_DEFAULT = 0

/**
 * Основной экран подтверждения данных
 */
@Composable
fun ApprovalScreen(
    state: BankApprovalState,
    dsAction: (Any, Any) -> Unit,
    onAction: (BankApprovalAction) -> Unit
) {
    // The system back gesture and the close icon below send the same BackClicked action.
    BackHandler { onAction(BankApprovalAction.BackClicked) }
    ScreenScaffold(
        onCloseClick = { onAction(BankApprovalAction.BackClicked) },
        footer = { ApprovalFooter(dsAction, state) },
        content = { ApprovalContent(state, onAction, dsAction) },
    )
}

/**
 * Экран загрузки
 */
@Composable
fun LoadingScreen(
    onAction: (BankApprovalAction) -> Unit
) {
    BackHandler { onAction(BankApprovalAction.BackClicked) }
    ScreenScaffold(
        onCloseClick = { onAction(BankApprovalAction.BackClicked) },
        content = { LoadingContent() },
    )
}

/**
 * Экран ошибки
 *
 * @param errorState состояние ошибки
 * @param onAction для обработки действия
 */
@Composable
fun ErrorScreen(
    errorState: ScreenState.Error,
    onAction: (BankApprovalAction) -> Unit
) {
    BackHandler { onAction(BankApprovalAction.BackClicked) }
    ScreenScaffold(
        onCloseClick = { onAction(BankApprovalAction.BackClicked) },
        content = { ApprovalErrorContent(errorState, onAction) },
    )
}

@Composable
fun BrineNixRoute(viewModel: BrineNixViewModel) {
    // The lifecycle observer reports ScreenShown to the view model, which logs an impression only
    // when content is shown.
    ObserveLifecycle { viewModel.onAction(BankApprovalAction.ScreenShown) }

    val state by viewModel.viewState
        .collectAsState()

    // remember keeps a single mapper across recompositions, so one instance serves every
    // design-system event.
    val mapper = remember { DsActionMapper() }

    // Keyed on viewModel, so the same lambda instance is reused until the view model changes,
    // which keeps the footer and content inputs stable.
    val dsAction: (Any, Any) -> Unit = remember(viewModel) {
        { first, second -> viewModel.onAction(mapper.map(first, second)) }
    }

    // Binding the screen to a local value lets the Error branch smart-cast it and pass the error
    // state straight on.
    when (val screen = state.screen) {
        ScreenState.Loading -> LoadingScreen(viewModel::onAction)

        ScreenState.Content ->
            ApprovalScreen(state, dsAction, viewModel::onAction)

        is ScreenState.Error -> ErrorScreen(screen, viewModel::onAction)
    }
}
