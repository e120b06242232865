/*
 * Renders the orders screen in Jetpack Compose, driven by a MainScreenViewModel. OrdersScreen
 * collects the view model's refresh and content flows into an OrdersUiState and passes stable
 * callbacks to OrdersScreenContent. OrdersScreenContent shows a full-screen error for a
 * ServerException and otherwise wraps the content in a titled scaffold. Within it,
 * showContentState chooses a loading, error, empty or order-list view. The empty and list views
 * build widget trees from string resources, render them through WidgetContent and send a "shown"
 * analytics event.
 */
package app.orders

import android.content.res.Resources
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.designsystem.LocalValvotraDimens as LocalDesignSystem
import app.designsystem.color.secondaryBackgroundColor
import app.designsystem.typography.bodyTextStyle
import app.designsystem.typography.titleTextStyle
import app.error.BaseIOException as CoreException
import app.error.ServerException
import app.error.UnexpectedException
import app.error.ui.CoreErrorScreen
import app.navigation.OpenMainScreenAction
import app.ordercards.createOrdersWidget
import app.ordercards.mapper.OrderCardMapper
import app.state.holder.StateHolder
import app.topappbar.CenterTextItem
import app.topappbar.TopAppBarConfig
import app.ui.scaffold.AppScaffold
import app.ui.search.ConfigurableSearchComponent
import app.widgets.Widget
import app.widgets.action.WidgetAction
import app.widgets.button.ButtonWidget
import app.widgets.column.ColumnAlignment
import app.widgets.column.ColumnArrangement
import app.widgets.column.ColumnWidget
import app.widgets.header.sectionHeader
import app.widgets.image.ImageWidget
import app.widgets.image.drawableImage
import app.widgets.list.LazyItem
import app.widgets.list.LazyListWidget
import app.widgets.loading.LoadingWidget
import app.widgets.padding.WidgetPadding
import app.widgets.shape.CornerRadius
import app.widgets.size.Dimension
import app.widgets.size.FixedSize
import app.widgets.size.WidgetSize
import app.widgets.style.WidgetBackground
import app.widgets.text.TextAlignment
import app.widgets.ui.WidgetContent

/**
 * Collects view-model state and forwards user actions back to the view model through callbacks.
 */
@Composable
fun OrdersScreen(viewModel: MainScreenViewModel = viewModel()) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both flows are collected only while the lifecycle is at least STARTED, so the screen first
    // renders with false and OrderListContent.EMPTY until real values arrive.
    val isRefreshing = viewModel.isRefreshing.collectAsStateWithLifecycle(
        initialValue = false,
        lifecycle = lifecycleOwner.lifecycle,
        minActiveState = Lifecycle.State.STARTED,
    )
    val contentState = viewModel.content.collectAsStateWithLifecycle(
        initialValue = OrderListContent.EMPTY,
        lifecycle = lifecycleOwner.lifecycle,
        minActiveState = Lifecycle.State.STARTED,
    )
    // The dispatcher owner may be absent; the back callback then does nothing instead of throwing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val screenState = OrdersUiState(isRefreshing.value, contentState.value)

    // Each callback is remembered against the view model or dispatcher, so the lambda keeps the
    // same identity across recompositions and children taking it are not recomposed needlessly.
    OrdersScreenContent(
        screenState,
        remember(backDispatcher) { { backDispatcher?.onBackPressed() } },
        remember(viewModel) { { viewModel.refresh() } },
        remember(viewModel) { { error: Throwable -> viewModel.reportError(error) } },
        remember(viewModel) { { event: OrdersAnalyticsEvent -> viewModel.sendAnalytics(event) } },
        remember(viewModel) { { viewModel.login() } },
        remember(viewModel) { { viewModel.openMainScreen() } },
        remember(viewModel) { { widget: Widget, action: WidgetAction -> viewModel.onWidgetAction(widget, action) } },
    )
}

@Composable
fun OrdersScreenContent(
    state: OrdersUiState,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onErrorReported: (Throwable) -> Unit,
    onSendAnalytics: (OrdersAnalyticsEvent) -> Unit,
    onLogin: () -> Unit,
    onOpenMainScreen: () -> Unit,
    onWidgetAction: (Widget, WidgetAction) -> Unit,
) {
    val content = state.content
    // A ServerException replaces the whole screen, including the top bar, and uses onLogin as the
    // error screen's action; the early return skips the scaffold, so showContentState never sees
    // this case.
    if (content.errorFailure is ServerException) {
        val failure = (content.errorFailure as CoreException)
        val padding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp)
        CoreErrorScreen(failure, padding, onLogin)
        return
    }

    val topAppBarTitle = TopAppBarConfig(centerTextItem = CenterTextItem(title = stringResource(2132017839)))

    AppScaffold(
        topAppBar = topAppBarTitle,
        onBack = onBack,
    ) { contentModifier ->
        showContentState(
            contentModifier,
            state.content,
            onRefresh,
            onErrorReported,
            onSendAnalytics,
            onOpenMainScreen,
            onWidgetAction,
        )
    }
}

@Composable
fun showContentState(
    modifier: Modifier,
    content: OrderListContent,
    onRefresh: () -> Unit,
    onErrorReported: (Throwable) -> Unit,
    onSendAnalytics: (OrdersAnalyticsEvent) -> Unit,
    onOpenMainScreen: () -> Unit,
    onWidgetAction: (Widget, WidgetAction) -> Unit,
) {
    // Counts as empty only when both the item list and the active-order list are empty.
    val isEmpty = content.items.isEmpty() && content.activeOrders.isEmpty()

    // Order matters: loading wins over an error, and an error wins over empty, so a failed load
    // with no orders shows the error, not the empty state.
    when {
        content.isLoading -> showLoading(modifier)
        content.errorFailure != null -> showErrorContent(content, onRefresh, onErrorReported)
        isEmpty -> showEmptyContent(modifier, onOpenMainScreen, onSendAnalytics)
        else -> showOrdersContent(modifier, content, onSendAnalytics, onWidgetAction)
    }
}

/**
 * Shows a non-server failure with side padding, uses onRefresh as the retry action and reports the
 * failure.
 */
@Composable
fun showErrorContent(content: OrderListContent, onRefresh: () -> Unit, onErrorReported: (Throwable) -> Unit) {
    val errorFailure = content.errorFailure
    // Anything that is not already a CoreException is wrapped so the error screen can show it
    val failure = errorFailure as? CoreException
        ?: UnexpectedException(errorFailure ?: IllegalStateException("OrdersScreenContent: errorFailure = null"), 0)
    CoreErrorScreen(failure, PaddingValues(start = 16.dp, end = 16.dp), onRefresh)

    // Keyed on the failure object, so each distinct failure is reported once rather than on every
    // recomposition.
    LaunchedEffect(errorFailure) {
        content.errorFailure?.let(onErrorReported)
    }
}

@Composable
fun showLoading(modifier: Modifier) {
    LoadingWidget().WidgetContent(modifier = modifier.fillMaxSize())
}

@Composable
fun showEmptyContent(
    modifier: Modifier,
    onOpenMainScreen: () -> Unit,
    onSendAnalytics: (OrdersAnalyticsEvent) -> Unit,
) {
    val context = LocalContext.current
    val resources: Resources = context.resources
    // Remembered without keys, so the widget tree is built once while this view stays in
    // composition.
    val content = remember {
        // The button carries OpenMainScreenAction.
        val actions = setOf(StateHolder(OpenMainScreenAction))
        val toolbarItems = buildList<Widget> {
            val icon = drawableImage(2131231370)
            add(
                ImageWidget(
                    image = icon,
                    size = FixedSize(Dimension(80)),
                    background = WidgetBackground(
                        color = secondaryBackgroundColor(),
                        cornerRadius = CornerRadius(24, 24, 24, 24),
                    ),
                    padding = WidgetPadding(16, 16, 16, 16),
                )
            )

            val title1 = resources.getString(2132017860)
            val titleConfig = titleTextStyle()
            add(
                ConfigurableSearchComponent(
                    text = title1,
                    alignment = TextAlignment.Center,
                    style = titleConfig,
                    maxLines = Int.MAX_VALUE,
                    padding = WidgetPadding(top = 16, bottom = 12),
                )
            )

            val title2 = resources.getString(2132017859)
            val titleConfig2 = bodyTextStyle()
            add(
                ConfigurableSearchComponent(
                    text = title2,
                    alignment = TextAlignment.Center,
                    style = titleConfig2,
                    maxLines = Int.MAX_VALUE,
                    padding = WidgetPadding(bottom = 20),
                )
            )

            val cardText = resources.getString(2132017858)
            add(ButtonWidget(text = cardText, actions = actions))
        }

        // An outer full-size column adds 16 horizontal padding around an inner centred column with
        // zero spacing between children.
        val textBlock = listOf(
            ColumnWidget(
                children = toolbarItems,
                arrangement = ColumnArrangement(0),
                alignment = ColumnAlignment.Center,
                size = WidgetSize.FillMax,
            )
        )

        ColumnWidget(children = textBlock, size = WidgetSize.FillMax, padding = WidgetPadding(horizontal = 16))
    }

    // Keyed on Unit, so the event fires once each time the empty view enters composition.
    LaunchedEffect(Unit) {
        onSendAnalytics(OrdersAnalyticsEvent.EmptyOrdersShown)
    }

    // Every action from the tree, whichever widget sent it, is routed to onOpenMainScreen.
    content.WidgetContent(
        modifier = modifier.fillMaxSize(),
        onAction = remember(onOpenMainScreen) { { _: Widget, _: WidgetAction -> onOpenMainScreen() } },
    )
}

@Composable
fun showOrdersContent(
    modifier: Modifier,
    content: OrderListContent,
    onSendAnalytics: (OrdersAnalyticsEvent) -> Unit,
    onWidgetAction: (Widget, WidgetAction) -> Unit,
) {
    val context = LocalContext.current
    val resources: Resources = context.resources

    // The normal space sets card and header padding; the large space goes before the active-orders
    // header.
    val spacer = LocalDesignSystem.current.getSpace()
    val paddingFrom = spacer.normal.toInt()
    val spacingBetween = spacer.large.toInt()

    // Rebuilt only when the content, resources or spacing values change.
    val listContent = remember(content, resources, paddingFrom, spacingBetween) {
        buildList<Widget> {
            if (!content.items.isEmpty()) {
                add(sectionHeader(paddingFrom, paddingFrom, resources.getString(2132017837)))

                // Every card except the last gets bottom padding. For example, with three items
                // lastIndex is 2: indices 0 and 1 get paddingFrom, and index 2 gets 0.
                content.items.forEachIndexed { index, item ->
                    val isLastItem = index < content.items.lastIndex
                    val spacing = if (isLastItem) paddingFrom else 0

                    add(
                        ColumnWidget(
                            children = listOf(createOrdersWidget(listOf(item), OrderCardMapper(), resources)),
                            size = WidgetSize.FillWidth,
                            padding = WidgetPadding(bottom = spacing),
                        )
                    )
                }
            }

            if (!content.activeOrders.isEmpty()) {
                // Here spacingBetween takes the place paddingFrom fills in the first section's
                // header call.
                add(sectionHeader(spacingBetween, paddingFrom, resources.getString(2132017838)))

                content.activeOrders.forEachIndexed { index, item ->
                    val isLastItem = index < content.activeOrders.lastIndex
                    val spacing = if (isLastItem) paddingFrom else 0

                    add(
                        ColumnWidget(
                            children = listOf(createOrdersWidget(listOf(item), OrderCardMapper(), resources)),
                            size = WidgetSize.FillWidth,
                            padding = WidgetPadding(bottom = spacing),
                        )
                    )
                }
            }
        }
    }

    // The wrapper is recreated whenever content changes.
    val onAction = remember(content) {
        { widget: Widget, action: WidgetAction -> onWidgetAction(widget, action) }
    }
    // Each built widget is wrapped as one lazy-list item, so cards are composed as they scroll
    // into view.
    val listItems = remember(listContent) { listContent.map { LazyItem(it) } }

    LazyListWidget(items = listItems, padding = WidgetPadding(start = 16, end = 16))
        .WidgetContent(modifier = modifier, onAction = onAction)

    // Sends OrdersShown once per distinct content value, not on every recomposition.
    LaunchedEffect(content) {
        onSendAnalytics(OrdersAnalyticsEvent.OrdersShown)
    }
}
