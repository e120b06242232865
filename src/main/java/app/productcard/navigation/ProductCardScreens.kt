/*
 * Connects the product card, variant, landing and gallery screens to their Koin-provided view
 * models and renders each one's state. Each screen sends its initial action from a LaunchedEffect
 * keyed on its input, forwards lifecycle events, collects the view model's state and routes system
 * back to a Back action. The content composables remember an item store and an items holder, wrap
 * onAction in an onEvent callback that dispatches (key, ClickEvent) pairs through the store, and
 * pass both to PullToRefreshBox. The product and variant screens also pick up an image index that
 * the full-screen gallery leaves in the back stack entry's savedStateHandle under
 * "INDEX_FROM_FULL_SCREEN".
 */
package app.productcard.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.valvotra.bnpl.productcard.R
import com.valvotra.bnpl.productcard.api.LandingFromSource
import com.valvotra.bnpl.productcard.presentation.mvi.GalleryAction
import com.valvotra.bnpl.productcard.presentation.mvi.LandingAction
import events2.LandingState
import com.valvotra.bnpl.productcard.presentation.mvi.ProductCardAction
import com.valvotra.bnpl.productcard.presentation.mvi.ProductCardActionV2
import events2.ProductCardState
import events2.ProductCardStateV2
import events2.ProductV2InfoBottomSheetData
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput
import app.events.ClickEvent
import app.events.ShopsNavigation
import app.events4.TopBarFavoriteClickProduct
import app.events4.TopBarFavoriteClickVariant
import app.events4.TopBarShareActionClickProduct
import app.events4.TopBarShareActionClickVariant
import app.pricing.IconItemButton
import app.pricing.ToggleIconButton
import app.productcard.content.ContentItemStore
import app.productcard.content.ItemsHolder
import app.productcard.content.VariantContentItemStore
import app.productcard.content.VariantItemsHolder
import app.productcard.landing.LandingContentItemStore
import app.productcard.landing.LandingItemsHolder
import app.ads.GalleryViewModel
import app.productcard.viewmodel.LandingViewModel
import app.ads.ProductCardViewModel
import app.productcard.viewmodel.ProductCardViewModelV2
import app.sheet.BottomSheetHeader
import app.topappbar.TopAppBarConfig
import app.topappbar.TopAppBarIcon
import app.ui.content.PullToRefreshBox
import app.ui.content2.ContentLambda
import app.ui.lifecycle.OnLifecycleEvent
import bottomsheet.BottomSheetLayoutState
import org.koin.androidx.compose.koinViewModel

@Composable
fun GalleryScreen(
    input: GalleryScreenInput,
    viewModel: GalleryViewModel = koinViewModel()
) {
    // Keyed on input, so Initialize is sent once per distinct input rather than on every
    // recomposition; a new input value cancels this effect and initializes again.
    LaunchedEffect(input) {
        viewModel.onAction(GalleryAction.Initialize(input))
    }

    OnLifecycleEvent { event -> viewModel.onLifecycleEvent(event) }

    val state by viewModel.state.collectAsState()
    val onAction = viewModel::onAction

    // Back is handed to the view model as an action instead of popping navigation here, so the
    // view model decides what leaving the gallery does.
    BackHandler {
        viewModel.onAction(GalleryAction.Back)
    }

    // While fullScreenModel is null, only the effects and back handler are active and nothing is
    // drawn. The pager starts at selectedIndex, and each page change is reported through
    // IndexChanged so the view model keeps track of the current position.
    state.fullScreenModel?.let { data ->
        ImageGalleryContent(
            images = data.urls,
            initialIndex = data.selectedIndex,
            onBack = { onAction(GalleryAction.Back) },
            onIndexChanged = { index -> onAction(GalleryAction.IndexChanged(index)) },
            modifier = Modifier.padding(WindowInsets.systemBars.asPaddingValues()),
        )
    }
}

@Composable
fun LandingContent(
    state: LandingState,
    mapper: ShopsNavigation,
    onAction: (LandingAction) -> Unit,
) {
    // The store is remembered without a key, so one instance lives as long as this composable
    // stays in the composition and handles every event dispatched through onEvent.
    val itemsStore = remember { LandingContentItemStore() }
    // Keyed on onAction, so the lambda is rebuilt only when a different callback arrives; between
    // such changes PullToRefreshBox and ContentLambda receive the same instance.
    val onEvent: (String, ClickEvent) -> Unit = remember(onAction) {
        { key, event -> itemsStore.dispatch(key, event, onAction) }
    }
    val itemsHolder = remember { LandingItemsHolder() }

    // The landing top bar always carries the share icon, whatever the loading or error state.
    PullToRefreshBox(
        topAppBarConfig = TopAppBarConfig(TopAppBarIcon(R.drawable.ic_share)),
        onEvent = onEvent,
        contentLambda = {
            ContentLambda(
                onEvent = onEvent,
                state = state,
                mapper = mapper,
                itemsHolder = itemsHolder
            )
        }
    )
}

@Composable
fun LandingScreen(
    mapper: ShopsNavigation,
    source: LandingFromSource,
    viewModel: LandingViewModel = koinViewModel()
) {
    LaunchedEffect(source) {
        viewModel.onAction(LandingAction.Initialize(source))
    }

    OnLifecycleEvent { event -> viewModel.onLifecycleEvent(event) }

    val state by viewModel.state.collectAsState()

    BackHandler {
        viewModel.onAction(LandingAction.Back)
    }

    val onAction = viewModel::onAction

    LandingContent(
        state = state,
        mapper = mapper,
        onAction = onAction
    )
}

@Composable
fun ProductScreenContent(
    mapper: ShopsNavigation,
    state: ProductCardState,
    onAction: (ProductCardAction) -> Unit
) {
    val itemsStore = remember { ContentItemStore() }
    val onEvent: (String, ClickEvent) -> Unit = remember(onAction) {
        { key, event -> itemsStore.dispatch(key, event, onAction) }
    }
    // Remembered like the store, so the holder keeps the same instance across recompositions.
    val itemsHolder = remember { ItemsHolder() }

    // Both actions appear only after loading finishes without an error and the card has a
    // toolbarItem. If isLoading is true, errorData is set or toolbarItem is null, an empty
    // TopAppBarConfig is used. Otherwise the list holds the share button carrying the description,
    // then the favorite button driven by isFavorite.
    PullToRefreshBox(
        topAppBarConfig = if (!state.isLoading && state.errorData == null) {
            state.productCard
                ?.toolbarItem
                ?.let { toolbarItem ->
                    TopAppBarConfig(
                        actions = buildList {
                            add(
                                ToggleIconButton(
                                    listOf(ClickEvent(TopBarShareActionClickProduct(toolbarItem.description)))
                                )
                            )
                            add(
                                IconItemButton(
                                    listOf(ClickEvent(TopBarFavoriteClickProduct)),
                                    toolbarItem.isFavorite
                                )
                            )
                        }
                    )
                } ?: TopAppBarConfig()
        } else {
            TopAppBarConfig()
        },
        onEvent = onEvent,
        contentLambda = {
            ContentLambda(
                onEvent = onEvent,
                state = state,
                onAction = onAction,
                mapper = mapper,
                itemsHolder = itemsHolder
            )
        }
    )
}

@Composable
fun VariantScreen(
    variantId: String,
    navController: NavController,
    mapper: ShopsNavigation,
    viewModel: ProductCardViewModelV2 = koinViewModel(),
) {
    // Keyed on variantId, so opening a different variant in the same composable sends a new Load,
    // while recompositions with the same id do not.
    LaunchedEffect(variantId) {
        viewModel.onAction(ProductCardActionV2.Load(variantId))
    }

    OnLifecycleEvent { event -> viewModel.onLifecycleEvent(event) }

    val state by viewModel.state.collectAsState()
    val onAction = viewModel::onAction

    val backStackEntry = navController.currentBackStackEntry
    // Keyed on the current back stack entry, so collection restarts when that entry changes. A
    // StateFlow replays its current value to each new collector, so the key is cleared after each
    // index is delivered.
    LaunchedEffect(backStackEntry) {
        // The initial value passed here is null, and the null check skips it, so only an index
        // actually written by the gallery becomes an action.
        backStackEntry
            ?.savedStateHandle
            ?.getStateFlow<Int?>("INDEX_FROM_FULL_SCREEN", null)
            ?.collect { index ->
                if (index != null) {
                    onAction(ProductCardActionV2.ImageIndexFromFullScreen(index))
                    backStackEntry?.savedStateHandle?.set<Int?>("INDEX_FROM_FULL_SCREEN", null)
                }
            }
    }

    BackHandler {
        viewModel.onAction(ProductCardActionV2.Back)
    }

    ProductCardContent(
        mapper = mapper,
        state = state,
        onAction = onAction
    )
}

/**
 * Same flow as VariantScreen, but it sends ProductCardAction and renders through
 * ProductScreenContent.
 */
@Composable
fun ProductScreen(
    productId: String,
    navController: NavController,
    mapper: ShopsNavigation,
    viewModel: ProductCardViewModel = koinViewModel()
) {
    LaunchedEffect(productId) {
        viewModel.onAction(ProductCardAction.Load(productId))
    }

    OnLifecycleEvent { event -> viewModel.onLifecycleEvent(event) }

    val state by viewModel.state.collectAsState()
    val onAction = viewModel::onAction

    /* Мы получаем индекс изображения при возврате назад */
    navController.currentBackStackEntry
        ?.savedStateHandle
        ?.remove<Int>("INDEX_FROM_FULL_SCREEN")?.let {
            // remove both reads and deletes the entry, so the action fires on the first
            // composition after the gallery writes the index, and later recompositions get null
            // and send nothing. This check runs in the composable body, so it sees a new value
            // only when this screen composes again.
            onAction(ProductCardAction.ImageIndexFromFullScreen(it))
        }

    BackHandler {
        viewModel.onAction(ProductCardAction.Back)
    }

    ProductScreenContent(
        mapper = mapper,
        state = state,
        onAction = onAction
    )
}

@Composable
fun ProductCardContent(
    mapper: ShopsNavigation,
    state: ProductCardStateV2,
    onAction: (ProductCardActionV2) -> Unit,
) {
    // Same store, holder and onEvent arrangement as ProductScreenContent, using the variant item
    // types.
    val itemsStore = remember { VariantContentItemStore() }
    val onEvent: (String, ClickEvent) -> Unit = remember(onAction) {
        { key, event -> itemsStore.dispatch(key, event, onAction) }
    }
    val itemsHolder = remember { VariantItemsHolder() }

    PullToRefreshBox(
        topAppBarConfig = if (!state.isLoading && state.errorData == null) {
            // The toolbar data is looked up per variant: contentByVariantId is indexed by
            // selectedVariantId. If the selected id has no entry, get returns null and the top bar
            // falls back to an empty TopAppBarConfig, just as it does during loading or after an
            // error.
            state.productCard
                ?.toolbarItem
                ?.contentByVariantId
                ?.get(state.selectedVariantId)
                ?.let { contentItem ->
                    TopAppBarConfig(
                        actions = buildList {
                            add(
                                ToggleIconButton(
                                    listOf(ClickEvent(TopBarShareActionClickVariant(contentItem.description)))
                                )
                            )
                            // The favorite button's state comes from the selected variant's
                            // isInWishlist, so switching variants can change the icon without a
                            // reload.
                            add(
                                IconItemButton(
                                    listOf(ClickEvent(TopBarFavoriteClickVariant)),
                                    contentItem.isInWishlist
                                )
                            )
                        }
                    )
                } ?: TopAppBarConfig()
        } else {
            TopAppBarConfig()
        },
        onEvent = onEvent,
        contentLambda = {
            ContentLambda(
                onEvent = onEvent,
                state = state,
                onAction = onAction,
                mapper = mapper,
                itemsHolder = itemsHolder
            )
        }
    )
}

@Composable
fun BottomSheetBottomSheetContent(
    data: ProductV2InfoBottomSheetData?,
    onDismiss: () -> Unit
) {
    // With null data nothing is composed, so callers can pass an optional sheet model directly;
    // onDismiss is only wired up when there is a sheet to dismiss.
    if (data == null) return

    BottomSheetLayoutState(
        header = BottomSheetHeader(false, data.title),
        onDismiss = onDismiss,
    ) {
        ContentLambdaFor(content = data)
    }
}
