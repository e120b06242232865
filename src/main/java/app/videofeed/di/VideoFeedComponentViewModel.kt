package app.videofeed.di

import androidx.lifecycle.ViewModel

/**
 * For the video feed's flow (`VideoFeedFragment`; `VideoFeedFlowFragment` names it `feed.VideoFeedViewModel`):
 * holds the video feed's [component], built from the dependencies the flow fragment stored in
 * [VideoFeedDependencyHolder]; the flow fragment and its screen share it through the flow's view model store.
 */
class VideoFeedComponentViewModel : ViewModel() {

    val component = VideoFeedComponent(requireNotNull(VideoFeedDependencyHolder.dependencies) { "video feed dependencies not set" })

    override fun onCleared() {
        VideoFeedDependencyHolder.dependencies = null
    }
}
