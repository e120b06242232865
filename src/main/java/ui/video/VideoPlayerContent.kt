package ui.video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.feed.LoadDataAction
import app.feed.StoreClickedAction
import app.feed.VideoFeedBackAction
import app.feed.VideoFeedButtonClickedAction
import app.feed.VideoFeedState
import app.feed.VideoShowStartedAction
import app.videofeed.VideoFeedViewModel
import com.valvotra.bnpl.R
import partner.feed.VideoFeedItem

/**
 * Gap filled for `VideoFeedFragment`: the video feed screen. It shows the feed's videos one a page, paged
 * vertically; the shown page's video plays (media3), looping, and its title, text, store and button are drawn
 * over it. A failed load shows a retry; back from a link the feed opened, the view model is told.
 */
@Composable
internal fun VideoPlayerContent(uiState: VideoFeedState, handler: VideoFeedViewModel) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, uiState.isNavigatingToUrl) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && uiState.isNavigatingToUrl) handler.dispatch(VideoFeedBackAction)
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    val items = uiState.content?.items
    when {
        items != null -> Feed(items, handler, isPaused = uiState.isNavigatingToUrl)
        uiState.error != null -> Button(onClick = { handler.dispatch(LoadDataAction(refresh = true)) }) {
            Text(stringResource(R.string.main_screen_retry))
        }
        else -> CircularProgressIndicator()
    }
}

@Composable
private fun Feed(items: List<VideoFeedItem>, handler: VideoFeedViewModel, isPaused: Boolean) {
    val context = LocalContext.current
    val player = remember { ExoPlayer.Builder(context).build().apply { repeatMode = Player.REPEAT_MODE_ALL } }
    DisposableEffect(player) { onDispose { player.release() } }
    val pagerState = rememberPagerState { items.size }
    val shown = items.getOrNull(pagerState.currentPage)
    LaunchedEffect(shown?.id) {
        shown ?: return@LaunchedEffect
        player.setMediaItem(MediaItem.fromUri(shown.videoUrl))
        player.prepare()
        shown.title?.let { handler.dispatch(VideoShowStartedAction(it)) }
    }
    LaunchedEffect(isPaused) { player.playWhenReady = !isPaused }
    VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        val item = items[page]
        Box(Modifier.fillMaxSize()) {
            if (page == pagerState.currentPage) {
                AndroidView(
                    factory = { PlayerView(it).apply { useController = false } },
                    update = { it.player = player },
                    modifier = Modifier.fillMaxSize(),
                )
            }
            Column(Modifier.align(Alignment.BottomStart)) {
                item.title?.let { Text(it) }
                item.description?.let { Text(it) }
                item.storeId?.let { storeId ->
                    Button(onClick = { handler.dispatch(StoreClickedAction(storeId)) }) { Text(stringResource(R.string.video_feed_store)) }
                }
                item.button?.let { button ->
                    Button(onClick = {
                        handler.dispatch(VideoFeedButtonClickedAction(button.url, button.showMode, button.storeId, button.productId))
                    }) { Text(button.text) }
                }
            }
        }
    }
}
