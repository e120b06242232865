/*
 * Renders a compact user info block. UserInfoMiniContent gets a view model keyed by the block's
 * hashString, starts loading it with the initial data and observes its visible state. While
 * loading it shows a shimmer; otherwise it renders UserInfoMiniItem with the loaded data, or with
 * the initial data if none was loaded. Once filled data is shown, the view model is told the block
 * was opened. UserInfoMiniItem lays out an icon, a title, an optional value with badge and an
 * optional trailing gap in one row.
 */
package app.elk.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData
import zaltafen.sdk.ui.screens.compose.elk.root.RalneRaViewModel
import zaltafen.sdk.ui.utils.extensions.isDeviceScreenScaleWasChanged

/**
 * Loads the UserInfoMini block through its view model and shows a placeholder while loading.
 */
@Composable
fun UserInfoMiniContent(
    initialUserInfoMini: ELKData.UserInfoMini,
    modifier: Modifier,
    contentColor: Color,
    onClick: (ELKData, Click?) -> Unit
) {
    val handle = initialUserInfoMini.hashString
    // Keying by hashString gives each distinct block its own view model in the store owner, while
    // blocks sharing a hashString share one; the scope chain throws IllegalStateException if any
    // link is null.
    val viewModel = koinViewModel<RalneRaViewModel>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        key = handle,
        // The SDK keeps its own DI container, which exists only after initialization
        scope = io.sentry.config.a_2.a?.koin?.scopeRegistry?.rootScope
            ?: throw IllegalStateException("\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 SID.Initializer.initialize(application: Application, clientId: String) \u0434\u043b\u044f \u0438\u043d\u0438\u0446\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0431\u0438\u0431\u043b\u0438\u043e\u0442\u0435\u043a\u0438, \u043f\u0440\u0435\u0436\u0434\u0435 \u0447\u0435\u043c \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u043c\u0435\u0442\u043e\u0434\u044b.")
    )

    val visibleState = viewModel.visibleState.collectAsState()
    // Keyed on the view model, so load runs once per instance; new initial data with the same
    // hashString does not reload.
    LaunchedEffect(viewModel) {
        viewModel.load(initialUserInfoMini)
    }
    // Falls back to the initial block whenever the state holds null or a different ELKData
    // subtype.
    val elkData = visibleState.value.elkData as? ELKData.UserInfoMini ?: initialUserInfoMini
    val isLoading = visibleState.value.isLoading
    // Not loading and nothing filled in yet
    val isEmpty = !visibleState.value.isLoading && !elkData.isFill()
    val isFilled = elkData.isFill()

    // Restarts whenever fill status, loaded data or loading flag changes, so each new filled
    // object that arrives after loading triggers another opened call.
    LaunchedEffect(isFilled, visibleState.value.elkData, visibleState.value.isLoading) {
        if (isFilled && !visibleState.value.isLoading) {
            viewModel.opened(elkData)
        }
    }

    when {
        // Loading takes precedence; once not loading, exactly one of isFilled and isEmpty is true,
        // so the item is always shown.
        isLoading -> {
            ShimmerPlaceholder(modifier)
        }
        isFilled -> {
            UserInfoMiniItem(
                userInfoMini = elkData,
                modifier = modifier,
                contentColor = contentColor,
                onClick = onClick
            )
        }
        isEmpty -> {
            UserInfoMiniItem(
                userInfoMini = elkData,
                modifier = modifier,
                contentColor = contentColor,
                onClick = onClick
            )
        }
    }
}

@Composable
fun UserInfoMiniItem(
    userInfoMini: ELKData.UserInfoMini,
    modifier: Modifier,
    contentColor: Color,
    onClick: (ELKData, Click?) -> Unit
) {
    val title = userInfoMini.title
    val iconUrl = userInfoMini.icon
    val badge = userInfoMini.badge
    val initials = userInfoMini.initials
    val value = userInfoMini.value
    val clickData = userInfoMini.click
    val space = userInfoMini.space
    // Only an explicit false disables clicking; null counts as clickable.
    val clickable = userInfoMini.isShowClickable != false
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
        ) {
            // A null icon URL is passed as an empty string.
            ElkRemoteImageUtils.AsyncImage(
                iconUrl.orEmpty(),
                Modifier,
                0f,
                null,
                0f,
                contentColor,
                initials,
            )
            // Gap width switches between two Dimens values depending on whether the device screen
            // scale was changed.
            Spacer(modifier = Modifier.width(if (isDeviceScreenScaleWasChanged()) Dimens.strokeInset else Dimens.smallIconGap))
            // Weight 1 lets the text column take whatever row width remains after the icon and the
            // optional trailing gap.
            Column(
                modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center
            ) {
                // A null title falls back to a fixed literal.
                UiText(
                    title ?: "\u041f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044c",
                    null
                )
                // When value is null, the badge and the click handling are not shown either.
                if (value != null) {
                    Spacer(modifier = Modifier.width(Dimens.strokeInset))
                    // Remembered on onClick and the block, so the lambda keeps its identity across
                    // recompositions and forwards the whole block along with the specific click.
                    val onValueClick = remember(onClick, userInfoMini) {
                        { click: Click? -> onClick(userInfoMini, click) }
                    }
                    // Value is displayed with its badge
                    UserInfoValue(
                        value,
                        null,
                        contentColor,
                        badge,
                        clickable,
                        clickData,
                        onValueClick
                    )
                }
            }

            // Optional trailing gap taken from the block's space value in dp, for example space 8
            // gives 8.dp; nothing is added when it is null.
            if (space != null) {
                Spacer(
                    modifier = Modifier.width(width = space.dp)
                )
            }
        }
    }
}
