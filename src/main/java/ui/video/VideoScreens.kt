/*
 * Shows a vertically paged, endlessly looping video feed in which each page plays one feed item
 * through an ExoPlayer supplied by a shared VideoController. VideoFeedScreen owns the controller
 * and releases it when it leaves the composition. VideoFeedList maps raw pager pages onto item
 * indexes by modulo, tracks the current page and forwards lifecycle events to the controller.
 * VideoItem stacks the player and an optional info block. VideoPlayerView prepares the player for
 * the item's URL, reports buffering and start through onAction, and draws a spinner while loading;
 * only the page whose item matches the current page gets playWhenReady true.
 */
package ui.video

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.design.color.ColorToken
import app.design.color.SolidFill
import app.design.compose.resolveColor
import app.design.graphic.DsGraphic
import app.design.layer.ShapeLayer
import app.design.model.GraphicModel
import app.design.model.GraphicStyle
import app.design.shape.RingShape
import app.design.size.Dimension
import app.design.size.FixedSize
import app.design.size.SizeMode
import app.design.theme.AppPalette
import app.media.LocalIconLoader
import partner.feed.VideoFeed
import partner.feed.VideoFeedItem
import app.feed.VideoShowStartedAction
import app.video.VideoController
import app.video.info.VideoInfoDescription
import app.video.info.VideoInfoHeader

val videoBackgroundColor = ColorToken(SolidFill(Color(0xF0FFFFFF)))
val controlsColor = ColorToken(SolidFill(Color(0xFF212124)))
val accentColor = ColorToken(SolidFill(Color(0xFF353539)))

@Composable
fun VideoFeedScreen(
    onAction: (VideoFeedAction) -> Unit,
    onDSAction: (DsAction, Context) -> Unit,
    videoFeedContent: VideoFeed,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Remembered, so one controller serves every page for the life of this composition; the effect
    // below releases it when the screen leaves.
    val videoController = remember { VideoController(context) }
    DisposableEffect(Unit) {
        onDispose {
            videoController.release()
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF1C1C1E)),
        contentAlignment = Alignment.TopCenter
    ) {
        // This guard keeps VideoFeedList from running with zero items, where its mod(size) and %
        // size would divide by zero.
        if (videoFeedContent.items.isNotEmpty()) {
            VideoFeedList(
                onAction = onAction,
                onDSAction = onDSAction,
                videoFeed = videoFeedContent,
                controller = videoController
            )
        }
    }
}

@Composable
private fun VideoFeedList(
    onAction: (VideoFeedAction) -> Unit,
    onDSAction: (DsAction, Context) -> Unit,
    videoFeed: VideoFeed,
    modifier: Modifier = Modifier,
    controller: VideoController
) {
    // With 5 items, Int.MAX_VALUE / 2 is 1073741823 and its remainder by 5 is 3. The pager
    // therefore opens on page 1073741820, which maps to item 0 and leaves about a billion pages to
    // scroll in either direction.
    val size = videoFeed.items.size
    // Start near the middle of an endless pager, on a page that maps to the first item
    val initialPage = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2).mod(size)
    // The page count lambda gives Int.MAX_VALUE pages, so the feed behaves as endless; size is
    // never zero when this is reached from VideoFeedScreen.
    val pagerState = rememberPagerState(initialPage = initialPage) {
        if (size > 0) Int.MAX_VALUE else 0
    }
    // Holds the raw pager page; pages compare it by item index, so every page that shares the
    // visible item's player sets playWhenReady alike.
    val currentIndex = remember { mutableIntStateOf(0) }

    // Keyed on the remembered pager state, so a single collector copies each new currentPage value
    // into currentIndex, which drives playWhenReady below.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { newIndex ->
                currentIndex.intValue = newIndex
            }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(Unit) {
        // Each lifecycle event goes to the controller with the raw pager page, not the modulo item
        // index.
        val observer = LifecycleEventObserver { _, event ->
            controller.onLifecycleEvent(event, pagerState.currentPage)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops the lifecycle from calling into the controller
        // after this list is gone.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // beyondViewportPageCount = 1 also composes one page beyond the visible ones in each
    // direction. Neighbouring items therefore request and prepare their player before they scroll
    // in.
    VerticalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
        beyondViewportPageCount = 1
    ) { index ->
        val itemRealIndex = index % size
        // The player is requested by item index, not by raw page.
        VideoItem(
            videoEntity = videoFeed.items[itemRealIndex],
            player = controller.player(itemRealIndex),
            playWhenReady = currentIndex.intValue % size == itemRealIndex,
            onAction = onAction,
            onDSAction = onDSAction
        )
    }
}

@Composable
fun VideoItem(
    videoEntity: VideoFeedItem,
    player: ExoPlayer,
    playWhenReady: Boolean,
    onAction: (VideoFeedAction) -> Unit,
    onDSAction: (DsAction, Context) -> Unit
) {
    // The clip rounds only the bottom corners, and it applies to the player, spinner and info
    // block alike.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(bottomEnd = 32.dp, bottomStart = 32.dp)),
        contentAlignment = Alignment.Center
    ) {
        VideoPlayerView(
            videoEntity = videoEntity,
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF1C1C1E)),
            player = player,
            playWhenReady = playWhenReady,
            onAction = onAction
        )
        // The info block appears only when the item has info. It fills the lower half with 16 dp
        // side and bottom padding, and the description inside it is likewise optional.
        videoEntity.info?.let { info ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                VideoInfoHeader(info, onDSAction)

                info.description?.let { description ->
                    VideoInfoDescription(description)
                }
            }
        }
    }
}

@Composable
private fun VideoPlayerView(
    videoEntity: VideoFeedItem,
    modifier: Modifier,
    player: ExoPlayer,
    playWhenReady: Boolean,
    onAction: (VideoFeedAction) -> Unit
) {
    val context = LocalContext.current
    val iconLoader = LocalIconLoader.current
    val isLoading = remember { mutableStateOf(true) }
    // Keyed on the video URL, so the media source is set and the player prepared again only when
    // the URL changes, not on each recomposition. A new PlayerView is built at the same time.
    val playerView = remember(
        videoEntity.video.videoUrl
    ) {
        // The LocalIconLoader value serves as the data source factory for the progressive media
        // source.
        val mediaSource = ProgressiveMediaSource.Factory(iconLoader)
            .createMediaSource(MediaItem.fromUri(videoEntity.video.videoUrl))
        val playerVolume = 0.5f
        player.volume = playerVolume
        player.setMediaSource(mediaSource)
        player.prepare()

        val creator = PlayerView(context).apply {
            // Fixed-height resize fills the view's height and derives the width from the video's
            // aspect ratio; the controller settings below keep playback controls hidden.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            setPlayer(player)
            controllerAutoShow = false
            useController = false
            controllerShowTimeoutMs = 0
            setControllerAnimationEnabled(false)
            // The shutter shows black until the first frame is rendered.
            setShutterBackgroundColor(android.graphics.Color.BLACK)
        }
        creator
    }
    // Keyed on Unit, so both listeners are added once for this player and removed together on
    // dispose.
    DisposableEffect(Unit) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // isLoading starts true and stays true only while the player reports buffering;
                // any other state hides the spinner.
                isLoading.value = playbackState == Player.STATE_BUFFERING
                onAction(VideoFeedAction.LoadingStateChanged(playbackState == Player.STATE_BUFFERING))
            }
        }
        // The first commit's listener that reports the video's start (ConfirmListener); it goes first, so the
        // spinner follows the listener above, which is told after it.
        val startListener = ConfirmListener(isLoading, videoEntity) { onAction(VideoFeedAction.ShowStarted(it as VideoShowStartedAction)) }
        player.addListener(startListener)
        player.addListener(listener)
        onDispose {
            player.removeListener(startListener)
            player.removeListener(listener)
        }
    }
    // The factory hands over the remembered PlayerView rather than building its own.
    AndroidView(
        factory = {
            playerView
        },
        modifier = modifier
    )
    // While loading, an overlay tinted with the palette's overlay colour covers the player and
    // centers a ring graphic at a fixed size of 40.
    if (isLoading.value) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .background(resolveColor(AppPalette.colors().overlay, false))
                .fillMaxSize()
        ) {
            DsGraphic(
                GraphicModel(
                    layers = listOf(
                        ShapeLayer(RingShape(AppPalette.accent(), 4.0f), FixedSize(Dimension(40)))
                    ),
                    style = GraphicStyle.Plain,
                    sizeMode = SizeMode.Wrap
                )
            )
        }
    }
    // Assigned on every recomposition, so when currentIndex moves, the old page pauses and the new
    // one starts as soon as it is ready.
    player.playWhenReady = playWhenReady
}
