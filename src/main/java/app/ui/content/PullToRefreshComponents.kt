/*
 * ScreenScaffold derives a container color from the style and hands it, with an AppTopBar that
 * forwards back clicks and UI events, to AppScaffold. AppScaffold passes every argument straight
 * to the Material 3 Scaffold, whose inner padding reaches the caller's content. PullToRefreshBox
 * wraps the Material 3 pull-to-refresh box with an empty indicator. It slides the content down by
 * an animated offset taken from the pull distance, reports each offset value to the caller and
 * fires one haptic pulse per threshold crossing.
 */
package app.ui.content

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.designsystem.LocalAppColors
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.topappbar.AppTopBar
import app.topappbar.TopAppBarConfig
import app.ui.colors.screenBackgroundColor
import app.ui.style.ScreenStyle
import app.ui.styledefaults.ScreenStyleDefaults

@Composable
fun ScreenScaffold(
    modifier: Modifier = Modifier,
    topAppBarConfig: TopAppBarConfig = TopAppBarConfig(),
    onBackClick: () -> Unit = {},
    onUiEvent: (KeyTemplateSource, IntKeyWrapper) -> Unit = { _, _ -> },
    contentWindowInsets: WindowInsets = WindowInsets.systemBars,
    style: ScreenStyle = ScreenStyleDefaults.default(),
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    val containerColor = screenBackgroundColor(style, false)
    // The top bar gets the same style as the container color so the two stay consistent;
    // paddingValues from Scaffold already include the bar heights and contentWindowInsets.
    AppScaffold(
        modifier = modifier,
        topBar = { AppTopBar(style, topAppBarConfig, onBackClick, onUiEvent) },
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        containerColor = containerColor,
        contentWindowInsets = contentWindowInsets,
    ) { paddingValues ->
        content(paddingValues)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onOffsetChanged: (Dp) -> Unit,
    maxOffset: Dp = 100.dp,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // distanceFraction is 1 when the pull meets the refresh threshold; with the default maxOffset
    // of 100.dp a fraction of 0.5 targets 50.dp, while 1.5 is clamped to 1.2 and targets 120.dp.
    val state = rememberPullToRefreshState()
    // The pull distance is capped slightly above the refresh threshold
    val offset = animateDpAsState(
        targetValue = state.distanceFraction.coerceIn(0.0f, 1.2f) * maxOffset,
        label = "PullToRefreshOffsetAnimation",
    )
    // Keyed on the animated value, so the callback runs again each time the offset changes during
    // the animation, including the return to zero.
    LaunchedEffect(offset.value) {
        onOffsetChanged(offset.value)
    }
    // Remembered so the flag survives recomposition; it keeps the vibration from repeating while
    // the pull stays at or past the threshold.
    val hapticPerformed = remember { mutableStateOf(false) }
    val hapticFeedback = LocalHapticFeedback.current
    // Vibrates once each time the pull crosses the refresh threshold
    LaunchedEffect(state.distanceFraction) {
        if (state.distanceFraction >= 1f) {
            if (!hapticPerformed.value) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                hapticPerformed.value = true
            }
        } else {
            // Falling below the threshold re-arms the flag, so the next crossing vibrates again.
            hapticPerformed.value = false
        }
    }
    // The caller's modifier sizes the outer box, while only the inner box is offset, so the outer
    // bounds stay put as the content slides.
    BoxWithConstraints(modifier = modifier) {
        // Fully qualified to reach the Material 3 function, which shares this function's name; the
        // empty indicator replaces the default spinner.
        androidx.compose.material3.pulltorefresh.PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.offset(y = offset.value),
            state = state,
            indicator = {},
        ) {
            content()
        }
    }
}

/**
 * Its color defaults read the app's color locals, so a screen that passes no colors follows the
 * current theme.
 */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = LocalAppColors.current.background,
    contentColor: Color = LocalAppColors.current.onBackground,
    contentWindowInsets: WindowInsets = WindowInsets.systemBars,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = containerColor,
        contentColor = contentColor,
        contentWindowInsets = contentWindowInsets,
        content = content,
    )
}
