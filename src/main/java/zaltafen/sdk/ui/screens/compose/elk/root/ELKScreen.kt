/*
 * Renders a root profile screen whose content comes from a view model looked up through Koin and
 * keyed by the optional link. The composable starts with a placeholder root and sends FirstShow
 * once. From the collected state it then shows an error screen, a loading screen or the widget
 * list, while two delayed effects report error, hide and shown events back to the view model.
 * ShowContent walks the root's widgets and hands each supported type to its own card or section
 * renderer. All of them share one click callback, which forwards every click to the view model
 * together with the activity.
 */
package zaltafen.sdk.ui.screens.compose.elk.root

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.FragmentActivity

import colors.ThemeColors

import components.BannerOwner
import app.profile.ui.DragUtils
import components.ScreenRecordingCallback

import kotlinx.coroutines.delay

import org.koin.androidx.compose.koinViewModel

import preview.PreviewTools

import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData
import zaltafen.sdk.ui.models.root.RalneRaTypes

import theme.ThemeDimens

import app.elk.blocks.ElkFlagsOne
import app.elk.blocks.ElkSectionScreens
import app.elk.blocks.ElkSections
import widgets.FooterItem
import app.elk.blocks.SectionRenderers
import app.elk.blocks.UserInfoMiniComposables

/**
 * Entry composable: the activity is forwarded with each click event, and the link only selects
 * which view model instance is used.
 */
@Composable
fun ELKScreen(
    modifier: Modifier = Modifier,
    activity: FragmentActivity,
    link: String? = null
) {
    // Placeholder root kept across recompositions. It is the fallback while the state holds no
    // root, and the payload of the FirstShow and DataShow events.
    val rootData by remember {
        mutableStateOf(
            ELKData.Root(
                schemaVersion = "!ITS_ELK_ROOT_SCREEN!",
                type = RalneRaTypes.MAIN_SCREEN
            )
        )
    }
    // A null link gives the key "0". Links with different hash codes get separate view model
    // instances, while the same link reuses the stored one.
    val vmKey = (link?.hashCode() ?: 0).toString()
    // checkNotNull throws IllegalStateException with the initialization message when the Koin root
    // scope is unavailable, so the library must be initialized before this screen is composed.
    val vm = koinViewModel<RalneRaViewModel>(
        key = vmKey,
        scope = checkNotNull(
            io.sentry.config.a_2.a?.koinApplication?.koin?.rootScope
        ) { "Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы." }
    )
    val state by vm.visibleState.collectAsState()
    // Keyed on the view model, so FirstShow is sent once per instance rather than on every
    // recomposition.
    LaunchedEffect(vm) {
        vm.onEvent(RalneRaEvent.FirstShow(rootData))
    }

    val property = state.property
    // Three colors come from the property: the background from the partner theme, plus the primary
    // and secondary colors that ShowContent passes to list sections.
    val backgroundColor = ScreenRecordingCallback.partnerColor(property.partnerTheme)
    val paddingValues = BannerOwner.primaryColor(property)
    val contentColor = BannerOwner.secondaryColor(property)
    // One callback shared by every widget. Each click becomes an AnyClick event carrying the
    // widget, its optional click model and the activity.
    val clickCollector: (elkData: ELKData, clickModel: Click?) -> Unit =
        { elkData: ELKData, clickModel: Click? ->
            vm.onEvent(
                RalneRaEvent.AnyClick(
                    elkData = elkData,
                    clickModel = clickModel,
                    activity = activity
                )
            )
        }

    // Falls back to the placeholder when the state holds no root, so the rest of the screen always
    // works on a non-null root.
    val dataRoot = (state.elkData as? ELKData.Root) ?: rootData

    // Error outranks loading: when isLoading and isError are both true, only showError is set.
    val isLoading = state.isLoading && !state.isError
    // Content shows only once the root reports itself filled and no error is present.
    val showElement = dataRoot.isFill() && !state.isError
    val showError = state.isError


    // Both effects wait briefly so the UI settles before the view model is notified
    LaunchedEffect(key1 = showError) {
        // Each change of showError restarts this effect and cancels a pending delay, so an error
        // that clears within 300 ms sends no event.
        delay(300L)
        if (showError && property.isErrorScreenEnabled) {
            vm.onEvent(RalneRaEvent.ShowError(dataRoot))
        } else if (showError && !property.isErrorScreenEnabled) {
            // With the error screen disabled, the view model is asked to hide the screen instead,
            // and the branch below draws nothing.
            vm.onEvent(RalneRaEvent.HideScreen(dataRoot))
        }
    }
    // Restarts whenever visibility, data or loading changes. DataShow is sent only when content
    // stays shown and not loading for 300 ms, and each new data object can send it again.
    LaunchedEffect(showElement, state.elkData, state.isLoading) {
        delay(300L)
        if (showElement && !state.isLoading) {
            vm.onEvent(RalneRaEvent.DataShow(rootData))
        }
    }

    // The branches are exclusive, in priority order error, loading, content. When none holds, for
    // example a root that is not filled and has no error, nothing is drawn.
    if (showError) {
        if (property.isErrorScreenEnabled) {
            // The retry click sends ReloadData with the current root, not the placeholder, unless
            // the state has no root yet.
            BannerOwner.ErrorScreen(
                property.partnerTheme,
                modifier = modifier,

                click = {
                    vm.onEvent(RalneRaEvent.ReloadData(dataRoot))
                }
            )
        }
    } else if (isLoading) {
        // Loading screen drawn on the partner background at the theme's sheet height.
        DragUtils.LoadingScreen(
            state = null,
            backgroundColor = backgroundColor,
            containerHeight = ThemeDimens.sheetHeight,
        )
    } else if (showElement) {
        ShowContent(
            modifier = modifier,
            data = dataRoot,
            partnerColor = backgroundColor,
            primaryColor = paddingValues,
            secondaryColor = contentColor,
            clickCollector = clickCollector
        )
    }
}

/**
 * Lays out the root's widgets top to bottom in a full-width column that wraps its height.
 * Scrolling is left to the caller's modifier, as the preview shows.
 */
@Composable
private fun ShowContent(
    modifier: Modifier,
    data: ELKData.Root,
    partnerColor: Color,
    primaryColor: Color,
    secondaryColor: Color,
    clickCollector: (ELKData, Click?) -> Unit
) {
    val elkData = data.widgets
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // A leading spacer plus one after each widget: three widgets give four gaps of
        // smallIconSize.
        Spacer(Modifier.height(ThemeDimens.smallIconSize))
        // Nested roots and unknown types render nothing but still get their trailing spacer, so
        // they add an empty gap.
        elkData.forEach { item ->
            when (item) {
                is ELKData.Root -> {}
                is ELKData.UserInfo -> {
                    ElkFlagsOne.UserInfoCard(
                        root = item,
                        modifier = Modifier.padding(horizontal = ThemeDimens.mediumInset),
                        backgroundColor = partnerColor,
                        clickCollector = clickCollector
                    )
                }

                is ELKData.UserInfoMini -> {
                    UserInfoMiniComposables.UserInfoMiniCard(
                        root = item,
                        modifier = Modifier.padding(horizontal = ThemeDimens.mediumInset),
                        backgroundColor = partnerColor,
                        clickHandler = clickCollector
                    )
                }

                is ELKData.PhoneBlock -> {
                    FooterItem.PhoneBlockCard(
                        root = item,
                        modifier = Modifier.padding(horizontal = ThemeDimens.mediumInset),
                        backgroundColor = partnerColor,
                        clickHandler = clickCollector
                    )
                }

                is ELKData.ListSection -> {
                    // Only list sections receive the primary and secondary colors.
                    ElkSectionScreens.RenderSection(
                        item,
                        Modifier.padding(horizontal = ThemeDimens.mediumInset),
                        partnerColor = partnerColor,
                        paddingElements = primaryColor,
                        contentColor = secondaryColor,
                        clickCollector = clickCollector
                    )
                }

                is ELKData.NoScrollSection -> {
                    SectionRenderers.renderNoScrollSection(
                        noScrollSection = item,
                        modifier = Modifier.padding(horizontal = ThemeDimens.mediumInset),
                        backgroundColor = partnerColor,
                        clickHandler = clickCollector
                    )
                }

                is ELKData.ScrollSection -> {
                    // Scroll sections get no horizontal inset, unlike every other widget type.
                    ElkSections.showScrollSection(
                        scrollSection = item,
                        backgroundColor = partnerColor,
                        clickCollector = clickCollector
                    )
                }

                else -> {}
            }
            Spacer(Modifier.height(ThemeDimens.smallIconSize))
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF, name = "Light", device = Devices.PIXEL_6)
@Composable
private fun ELKScreenPreview() {
    PreviewTools.PreviewSetup(null)
    val root = listOf(
        ELKData.UserInfoMini(
            header = "ПрофильКлиента О.",
            id = "https://vk.com/sticker/1-6157-512",
            img = "https://vk.com/sticker/1-6157-512",
            description = "ПО",
            debug = "+7 (999) 999-99-99 999-99",
            click = Click()
        ),
        ELKData.UserInfo(
            header = "ПрофильКлиента О.",
            id = "https://vk.com/sticker/1-6157-512",
            img = "https://vk.com/sticker/1-6157-512",
            description = "ПО",
            debug = "+7 (999) 999-99-99 999-99",
            click = Click(),

            items = listOfHotKeysData
        ),
        ELKData.NoScrollSection(
            items = listOfInfoCard
        ),
        ELKData.ListSection(
            items = listOfInfoCardLong
        ),
        ELKData.ListSection(
            items = listOfItemsDataButtonBlock
        )
    )
    // The first two positional arguments are null. The preview calls ShowContent directly, so no
    // view model, loading or error state is involved.
    val model = ELKData.Root(
        null,
        null,
        widgets = root,
        type = RalneRaTypes.MAIN_SCREEN
    )
    // Vertical scroll is added here because ShowContent does not scroll by itself, and clicks are
    // ignored.
    ShowContent(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        data = model,
        partnerColor = Color.White,
        primaryColor = ThemeColors.primaryColor(),
        secondaryColor = ThemeColors.secondaryColor(),
        clickCollector = { _, _ -> }
    )
}

/**
 * Sample cards for the no-scroll section, one without and one with a click model, so both variants
 * appear.
 */
private val listOfInfoCard = listOf<ELKData>(
    ELKData.InfoCard(
        header = "СберПрайм+",
        description = "Активна",
        partnerLogo = "https://vk.com/sticker/1-6157-512",

        cardSubLogo = null,
        cardSubType = null,
        click = null
    ),
    ELKData.InfoCard(
        header = "СберСпасибо",
        description = "12345",
        partnerLogo = "https://vk.com/sticker/1-6157-512",

        cardSubLogo = null,
        cardSubType = null,
        click = Click()
    )
)

/**
 * Sample long cards for a list section. Only the first sets isLast explicitly, and the others rely
 * on the constructor default.
 */
private val listOfInfoCardLong = listOf<ELKData>(
    ELKData.InfoCardLong(
        header = "СберПрайм+",
        description = "Активна",
        partnerLogo = "https://vk.com/sticker/1-6157-512",

        isLast = false,
        click = null,
        cardIcon = null
    ),
    ELKData.InfoCardLong(
        header = "СберСпасибо",
        description = "Очень длинное описание",
        partnerLogo = "https://vk.com/sticker/1-6157-512",

        click = Click(),
        cardIcon = null
    ),
    ELKData.InfoCardLong(
        header = "СберСпасибо",
        description = "12345",
        partnerLogo = "https://vk.com/sticker/1-6157-512",

        click = Click(),
        cardIcon = null
    )
)

/**
 * Sample button rows mixing entries with and without click models.
 */
private val listOfItemsDataButtonBlock = listOf<ELKData>(
    ELKData.ItemDataButtonBlock(
        header = "+7 (999) 999-99-99",
        description = "https://vk.com/sticker/1-6157-512",

        click = null
    ),
    ELKData.ItemDataButtonBlock(
        header = "+7 (999) 999-999-99-99",
        description = "https://vk.com/sticker/1-6157-512",

        click = null
    ),
    ELKData.ItemDataButtonBlock(
        header = "+7 (999) 999-999-99-99",
        description = "https://vk.com/sticker/1-6157-512",
        click = Click()
    ),
    ELKData.ItemDataButtonBlock(
        header = "some@email.net",
        description = "https://vk.com/sticker/1-6157-512",
        click = Click()
    )
)

/**
 * Sample hot keys passed as the items of the full UserInfo card.
 */
private val listOfHotKeysData = listOf(
    ELKData.HotKey(
        header = "Недвижимость",
        icon = "https://vk.com/sticker/1-6157-512",
        click = Click()
    ),
    ELKData.HotKey(
        header = "Оплата",
        icon = "https://vk.com/sticker/1-6157-512",
        click = Click()
    ),
    ELKData.HotKey(
        header = "Избранное",
        icon = "https://vk.com/sticker/1-6157-512",
        click = Click()
    ),
    ELKData.HotKey(
        header = "Корзина",
        icon = "https://vk.com/sticker/1-6157-512",
        click = Click()
    )
)
