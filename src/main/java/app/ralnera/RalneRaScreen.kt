/*
 * Renders a root screen with Compose from the given root data. RootScreen resolves a view model
 * from the current ViewModelStoreOwner's store and the dependency registry's root scope, then
 * sends it events through r. From the collected state it shows a loader, the widget list or an
 * error screen. RootWidgets lays out the supported child widgets with spacing between them.
 */
package app.ralnera

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import dependencies.DependencyRegistry
import elkui.ErrorScreen
import elkui.Loader
import elkui.collectState
import elkui.resolveColor
import elkui.resolveSecondaryColor
import elkui.resolveTertiaryColor
import extras.defaultExtras
import kotlinx.coroutines.delay
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData
import zaltafen.sdk.ui.screens.compose.elk.root.a_2
import zaltafen.sdk.ui.screens.compose.elk.root.g_2
import zaltafen.sdk.ui.screens.compose.elk.root.j_2
import zaltafen.sdk.ui.screens.compose.elk.root.l_2
import theme.ThemeDimens
import viewmodels.resolveViewModel
import widgets.ListSectionWidget
import widgets.NoScrollSectionWidget
import widgets.PhoneBlockWidget
import widgets.UserInfoMiniWidget
import widgets.UserInfoWidget

@Composable
fun RootScreen(
    root: ELKData.Root,
    fragmentManager: FragmentActivity,
) {
    val hashString = root.hashString
    // checkNotNull throws IllegalStateException with this message when composed without a
    // ViewModelStoreOwner in scope.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = defaultExtras(viewModelStoreOwner)
    // Зависимости SDK доступны только после инициализации библиотеки
    val dependencyScope = (io.sentry.config.a_2.a?.container?.registry as DependencyRegistry?)?.rootScope
        ?: throw IllegalStateException("\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 SID.Initializer.initialize(application: Application, clientId: String) \u0434\u043b\u044f \u0438\u043d\u0438\u0446\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0431\u0438\u0431\u043b\u0438\u043e\u0442\u0435\u043a\u0438, \u043f\u0440\u0435\u0436\u0434\u0435 \u0447\u0435\u043c \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u043c\u0435\u0442\u043e\u0434\u044b.")
    // The resolved instance is cast to j_2, so a resolver returning another type fails with
    // ClassCastException.
    val viewModel = resolveViewModel(
        j_2::class,
        viewModelStoreOwner.viewModelStore,
        hashString,
        extras,
        dependencyScope,
    ) as j_2
    val state by collectState(viewModel.h)

    // Keyed on viewModel, this runs once per view model instance and sends g_2 built from the
    // incoming root parameter.
    LaunchedEffect(viewModel) {
        viewModel.r(g_2(root))
    }

    val theme = state.d
    val color = resolveColor(theme.colors)
    val secondaryColor = resolveSecondaryColor(theme)
    val tertiaryColor = resolveTertiaryColor(theme)
    val onClick: (ELKData, Click) -> Unit = { _, click ->
        viewModel.r(l_2(root, click, fragmentManager))
    }

    // Falls back to the root parameter when state.e is null or is not a Root.
    val rootToShow: ELKData.Root = state.e as? ELKData.Root ?: root

    // The flags are tested in this order below. With a=true and b=false the loader shows even if
    // the root is filled. With a and b both true, all three flags are false and nothing is drawn.
    val isLoading = state.a && !state.b
    val isFill = rootToShow.isFill() && !state.b
    val isError = state.b && !state.a

    // Restarts whenever any key changes, sending a_2 with the shown root on each run in which it
    // is filled.
    LaunchedEffect(isFill, state.e, state.a, state.b, state.c) {
        if (isFill) {
            viewModel.r(a_2(rootToShow))
        }
    }
    // A change in isError cancels the pending wait and restarts the effect. a_2 is sent only by a
    // run launched with isError true that survives the full 300 ms.
    LaunchedEffect(isError) {
        delay(300L)
        if (isError) {
            viewModel.r(a_2(rootToShow))
        }
    }
    // With a constant key, the effect is created once. On leaving composition it sends a_2 with
    // the rootToShow captured at the first composition, because the lambda is not rebuilt.
    DisposableEffect(null) {
        onDispose {
            viewModel.r(a_2(rootToShow))
        }
    }

    when {
        isLoading -> Loader(null, color, ThemeDimens.loaderSize)
        isFill -> RootWidgets(rootToShow, color, secondaryColor, tertiaryColor, onClick)
        // Retry resends g_2 with the currently shown root rather than the root parameter.
        isError -> ErrorScreen(
            theme.colors,
            Modifier,
            showRetry = true,
            onRetry = {
                viewModel.r(g_2(rootToShow))
            }
        )
    }
}

/**
 * Draws a leading spacer, then each child's composable followed by another spacer. Nested Root
 * entries and unmatched types draw nothing but still get their trailing spacer.
 */
@Composable
fun RootWidgets(
    root: ELKData.Root,
    color: Color,
    secondaryColor: Color,
    tertiaryColor: Color,
    onClick: (ELKData, Click) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(ThemeDimens.smallIconSize))
        root.widgets.forEach {
            when (it) {
                is ELKData.Root -> Unit
                is ELKData.UserInfo -> UserInfoWidget(it, Modifier.padding(horizontal = ThemeDimens.mediumInset), color, onClick)
                is ELKData.UserInfoMini -> UserInfoMiniWidget(it, Modifier.padding(horizontal = ThemeDimens.mediumInset), color, onClick)
                is ELKData.PhoneBlock -> PhoneBlockWidget(it, Modifier.padding(horizontal = ThemeDimens.mediumInset), color, onClick)
                is ELKData.NoScrollSection -> NoScrollSectionWidget(it, Modifier.padding(horizontal = ThemeDimens.mediumInset), color, onClick)
                is ELKData.ListSection -> ListSectionWidget(
                    it,
                    Modifier.padding(horizontal = ThemeDimens.mediumInset),
                    color,
                    secondaryColor,
                    tertiaryColor,
                    Color.Transparent,
                    onClick
                )
                else -> Unit
            }
            Spacer(modifier = Modifier.height(ThemeDimens.smallIconSize))
        }
    }
}
