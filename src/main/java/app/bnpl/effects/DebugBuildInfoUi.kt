/*
 * Shows a debug screen that lists this build's application id, version name and version code.
 * DebugBuildInfoScreen gets its view model from the factory in LocalViewModelFactory, sends Init
 * through LoggerInitializationEffect, then collects the view model's state and hands it, with the
 * action callback, to DebugBuildInfoContent. The content wraps the list in a scaffold whose back
 * click sends Back. DebugBuildInfoList turns state.buildInfo into label/value pairs and renders
 * each pair as a card built by createDebugInfoItems through ItemRenderer.
 */
package app.bnpl.effects

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import app.debug.mvi.DebugBuildInfoAction
import app.debug.mvi.DebugBuildInfoState
import app.di.LocalViewModelFactory
import app.ui.accessibility.ItemRenderer
import app.ui.accessibility.StoreCardKind
import app.ui.accessibility.StoreCardLayout
import app.ui.accessibility.StoreCardStyle
import app.ui.list.ListPadding
import app.topappbar.CenterTextItem
import app.topappbar.TopAppBarConfig
import app.ui.content.ScreenScaffold
import app.ui.effect.LoggerInitializationEffect
import app.ui.search.ConfigurableSearchComponent
import app.widgets.padding.WidgetPadding
import app.widgets.text.TextAlignment
import com.valvotra.bnpl.R

@Composable
fun DebugBuildInfoScreen(
    viewModel: DebugBuildInfoViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // Init is sent from LoggerInitializationEffect's callback, not from the composable body
    // itself.
    LoggerInitializationEffect { viewModel.onAction(DebugBuildInfoAction.Init) }
    // The delegated state recomposes the screen each time the view model's state flow emits a new
    // value.
    val state by viewModel.state.collectAsState()

    // The content gets only the state and a callback, so it can be composed without a view model.
    DebugBuildInfoContent(state, viewModel::onAction)
}

@Composable
fun DebugBuildInfoContent(
    state: DebugBuildInfoState,
    onAction: (DebugBuildInfoAction) -> Unit,
) {
    // The scaffold's inner paddings go to the list, so rows start below the top bar.
    ScreenScaffold(
        topAppBarConfig = TopAppBarConfig(
            centerTextItem = CenterTextItem(
                title = stringResource(2132017309),
            ),
        ),
        onBackClick = { onAction(DebugBuildInfoAction.Back) },
    ) { paddings ->
        DebugBuildInfoList(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
        )
    }
}

// Builds a card row made of a label and its value.
fun createDebugInfoItems(
    context: Context,
    infoTextRes: Int,
    valueText: String,
    doubleValue: Boolean,
): StoreCardStyle {
    // The label gets " :" appended, so a label "Version name" shows as "Version name :". The value
    // is end-aligned, has no padding and wraps to at most three lines.
    return StoreCardStyle(
        listOf(
            ConfigurableSearchComponent(
                text = "${context.getText(infoTextRes)} :",
                style = TextStyle.Default,
            ),
            ConfigurableSearchComponent(
                text = valueText,
                maxLines = 3,
                alignment = TextAlignment.End,
                style = TextStyle.Default,
                padding = WidgetPadding(0, 0, 0, 0),
            ),
        ),
        StoreCardLayout(0),
        StoreCardKind.CENTER,
        padding = ListPadding(16, 16),
    )
}

/** For [DebugBuildInfoContent]: the build's facts, one card each ([createDebugInfoItems]). */
@Composable
fun DebugBuildInfoList(state: DebugBuildInfoState, modifier: Modifier) {
    // The context is read from composition because createDebugInfoItems resolves each label with
    // getText.
    val context = LocalContext.current
    val info = state.buildInfo
    // The order of these pairs sets the row order on screen. The version code is turned into text
    // because every card value is a String.
    val rows = listOf(
        R.string.debug_build_application_id to info.applicationId,
        R.string.debug_build_version_name to info.versionName,
        R.string.debug_build_version_code to info.versionCode.toString(),
    )
    LazyColumn(modifier) {
        // Each pair is destructured into a resource id and a value, and every row is built with
        // doubleValue set to false.
        items(rows) { (label, value) -> ItemRenderer.showItem(createDebugInfoItems(context, label, value, false)) }
    }
}

/** The build info screen as its fragment shows it. */
val contentComposable: @Composable () -> Unit = { DebugBuildInfoScreen() }
