package ui.video

import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.datasource.DefaultDataSource
import app.feed.LoadDataAction
import app.feed.StoreClickedAction
import app.feed.VideoFeedBackAction
import app.feed.VideoFeedButtonClickedAction
import app.feed.VideoFeedState
import app.media.LocalIconLoader
import app.videofeed.VideoFeedViewModel
import com.valvotra.bnpl.R

/**
 * For `VideoFeedFragment`: the video feed's content. A loaded feed is drawn by the tree's
 * [VideoFeedScreen] (its players load through a media3 data source given as [LocalIconLoader]), whose overlay
 * taps become the view model's store and button actions and a started video its show-started action; a failed load shows a retry. Back from a link the
 * feed opened, the view model is told.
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
    val content = uiState.content
    when {
        content != null -> {
            val context = LocalContext.current
            val dataSourceFactory = remember { DefaultDataSource.Factory(context) }
            CompositionLocalProvider(LocalIconLoader provides dataSourceFactory) {
                VideoFeedScreen(
                    onAction = { if (it is VideoFeedAction.ShowStarted) handler.dispatch(it.action) },
                    onDSAction = { action, _ ->
                        when (action) {
                            is DsAction.OpenStore -> handler.dispatch(StoreClickedAction(action.storeId))
                            is DsAction.ButtonClicked -> with(action.button) {
                                handler.dispatch(VideoFeedButtonClickedAction(url, showMode, storeId, productId))
                            }
                        }
                    },
                    videoFeedContent = content,
                    modifier = Modifier,
                )
            }
        }
        uiState.error != null -> Button(onClick = { handler.dispatch(LoadDataAction(refresh = true)) }) {
            Text(stringResource(R.string.main_screen_retry))
        }
        else -> CircularProgressIndicator()
    }
}
