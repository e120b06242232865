/*
 * Builds the account settings screen in Compose. SettingsScreen collects the view model's state
 * and, depending on the kind of result, shows the settings list, a loader, an error view or a
 * result view. Each content composable sends user input back as SettingsAction values to
 * vm::onAction, mapping design-system events through SettingsEventMapper where needed.
 * DeleteAccountDialog is a separate confirmation card whose buttons emit custom design-system
 * actions rather than settings actions.
 */
package app.ui.settings2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.designsystem.DismissibleSheet
import app.designsystem.component.DsComponent
import app.designsystem.event.CustomDsAction
import app.designsystem.event.DsEvent
import app.designsystem.event.DsEventData
import app.designsystem.icon.drawableIcon
import app.designsystem.loader.LoaderModel
import app.designsystem.screen.ProfileScreen
import app.designsystem.topbar.TopBarBackIcon
import app.designsystem.topbar.TopBarModel
import app.designsystem.topbar.TopBarTitle
import app.di.LocalViewModelFactory
import app.error.ErrorModel
import app.profile.ui.ProfileCard
import app.account.AccountViewModel
import app.style.FixedSize
import app.style.ImageRequestStyle
import app.ui.banner.ActionBanner
import app.ui.button.ActionBannerButton
import app.ui.button.SecondaryActionBannerButton
import app.ui.settings2.mapper.SettingsDsAction
import app.ui.settings2.mapper.SettingsEventMapper
import app.ui.settings2.mvi.ResultState
import app.ui.settings2.mvi.SettingsAction
import app.ui.settings2.mvi.SettingsState

/**
 * The confirm button carries NAVIGATE_TO_DELETE_ACCOUNT and the secondary button carries
 * CLOSE_DIALOG as support items, and both reach the caller through onDsAction. Dismissing the card
 * calls onDismissDialog.
 */
@Composable
internal fun DeleteAccountDialog(
    onDsAction: (DsEvent, DsEventData?) -> Unit,
    onDismissDialog: () -> Unit
) {
    val context = LocalContext.current
    val resources = context.resources
    val banner = ActionBanner(
        icon = drawableIcon(R.drawable.ic_wallet_24),
        imageRequest = ImageRequestStyle(FixedSize(64))
    )
    val title = resources.getString(R.string.header_delete)
    val confirm = resources.getString(R.string.delete_next)
    val items = setOf(
        CustomDsAction(SettingsDsAction.NAVIGATE_TO_DELETE_ACCOUNT)
    )
    val text = resources.getString(R.string.sign_in_in_btn_text)
    val confirmButton = ActionBannerButton(
        text = confirm,
        supportItems = items,
    )
    val stringResource = resources.getString(R.string.change_authorize_text)
    val items2 = setOf(
        CustomDsAction(SettingsDsAction.CLOSE_DIALOG)
    )
    ProfileCard(
        actionBanner = banner,
        header = title,
        text = text,
        primaryButton = confirmButton,
        secondaryButton = SecondaryActionBannerButton(
            text = stringResource,
            supportItems = items2,
        ),
        onDsAction = onDsAction,
        onDismissDialog = onDismissDialog
    )
}

@Composable
internal fun SettingsContent(
    state: SettingsState,
    onAction: (SettingsAction) -> Unit
) {
    val resources = LocalContext.current.resources
    // Dismissing the sheet is reported as SettingsAction.DISMISS.
    DismissibleSheet(
        onDismissDialog = { onAction(SettingsAction.DISMISS) }
    )
    // The mapper is created once and kept across recompositions. The handler is rebuilt only when
    // onAction changes, so children receive a stable callback.
    val mapper = remember { SettingsEventMapper() }
    // Design system events are mapped to screen actions; unmapped events are ignored
    val eventHandler: (DsEvent, DsEventData?) -> Unit = remember(onAction) {
        { event: DsEvent, data: DsEventData? -> mapper.map(event, data)?.let(onAction) }
    }
    val banner = TopBarModel(
        title = TopBarTitle(resources.getString(R.string.mtbdk_sender_type_title_bank_phone_number))
    )
    // The top bar action opens payments. The banner list gets raw actions, while the settings list
    // gets both the mapped event handler and onAction.
    ProfileScreen(
        actionBanner = banner,
        onDsAction = {
            onAction(SettingsAction.OPEN_PAYMENTS)
        },
        state = {
            ActionBannerList(
                holder = state,
                eventDispatcher = onAction
            )
        },
        details = {
            SettingsList(
                state = state,
                onDsAction = eventHandler,
                onAction = onAction,
                resources = resources
            )
        }
    )
}

@Composable
internal fun ResultContent(
    state: ResultState.Success,
    onAction: (SettingsAction) -> Unit
) {
    DismissibleSheet(
        onDismissDialog = { onAction(SettingsAction.DISMISS) }
    )
    val mapper = remember { SettingsEventMapper() }
    // Same mapping as in SettingsContent. Here the top bar action dismisses instead of opening
    // payments.
    val eventHandler: (DsEvent, DsEventData?) -> Unit = remember(onAction) {
        { event: DsEvent, data: DsEventData? -> mapper.map(event, data)?.let(onAction) }
    }
    ProfileScreen(
        onDsAction = {
            onAction(SettingsAction.DISMISS)
        },
        details = {
            SettingsResult(
                state = state,
                onDsAction = eventHandler
            )
        }
    )
}

@Composable
internal fun PaymentMethodsContent(
    state: ErrorModel,
    onAction: (SettingsAction) -> Unit
) {
    // Shows the error under a top bar with only a back icon. Unlike the other states, no
    // dismissible sheet is set up here.
    ProfileScreen(
        actionBanner = TopBarModel(navigation = TopBarBackIcon),
        details = {
            ErrorContent(
                error = state,
                onAction = onAction
            )
        }
    )
}

@Composable
fun SettingsScreen(vm: AccountViewModel = viewModel(factory = LocalViewModelFactory.current)) {
    // Reading state.value makes the screen recompose on each new state.
    val state = vm.state.collectAsState()
    // Content passes the whole state on, while the other branches pass only the result. Ready and
    // Refreshed are both accepted by ResultContent, which takes ResultState.Success, so both
    // render the same view.
    when (val result = state.value.result) {
        is ResultState.Content -> {
            SettingsContent(
                state = state.value,
                onAction = vm::onAction
            )
        }

        is ResultState.Loading -> {
            DsComponent(LoaderModel())
        }

        is ResultState.Error -> {
            PaymentMethodsContent(
                state = result.error,
                onAction = vm::onAction
            )
        }

        is ResultState.Ready -> {
            ResultContent(
                state = result,
                onAction = vm::onAction
            )
        }

        is ResultState.Refreshed -> {
            ResultContent(
                state = result,
                onAction = vm::onAction
            )
        }
    }
}
