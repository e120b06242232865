/*
 * Composable lambda for the video feed, with behaviour chosen by kind. Kind 0 provides the
 * fragment's media data source factory through LocalMediaDataSourceFactory and nests a remembered
 * kind-1 instance as its content. Kind 1 reads the fragment's resources and the current state and
 * renders VideoFeedScreen with an action callback. Both branches skip their group when the
 * composer says no execution is needed.
 */
package ui.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import app.feed.VideoFeedState
import app.feed2.LocalMediaDataSourceFactory
import app.loyalty2.OrderPromoLambda
import app.ui.helpers.VideoFeedScreen
import com.valvotra.bnpl.videofeed.presentation.view.VideoFeedFragment

class VideoFeedContent(
    private val fragment: VideoFeedFragment,
    private val uiState: MutableState<VideoFeedState>,
    private val kind: Int
) : (Composer, Int) -> Unit {

    // Kind 0 provides the data source factory and hosts kind 1, which renders the feed screen.
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // (changed and 3) != 2 is false only when the low two bits equal 2; for example,
                // changed = 2 passes false, while 0 or 3 passes true.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    CompositionLocalProvider(
                        LocalMediaDataSourceFactory provides fragment.media3DataSourceFactory,
                        rememberComposableLambda(331052862, true, VideoFeedContent(fragment, uiState, 1), composer),
                        composer,
                        56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val resources = fragment.resources
                    // Reading the state value during composition records the read, so a later
                    // change to uiState recomposes this group.
                    val state = uiState.value
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onAction = composer.rememberedValue()
                    // The callback is rebuilt only when the fragment instance changed or nothing
                    // has been remembered yet, so recompositions reuse the same lambda.
                    if (fragmentChanged || onAction === Composer.Empty) {
                        onAction = OrderPromoLambda(fragment, 13)
                        composer.updateRememberedValue(onAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    VideoFeedScreen(
                        resources,
                        state,
                        onAction as (Any?) -> Unit,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
