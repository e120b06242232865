package app.videofeed.di

import analytics.AnalyticsHolder
import app.config6.ApiService
import app.queue.QueueState
import app.videofeed.VideoFeedViewModel
import com.valvotra.bnpl.videofeed.di.VideoFeedComponentDependencies
import javax.inject.Provider
import navigation.OnboardingStore
import repository.VideoFeedRepository
import retrofit2.create

/**
 * For [VideoFeedComponentViewModel]: the video feed's component over the app graph's [dependencies].
 * [navigationBinderProvider] gives the flow's one navigation queue (the flow fragment's `navigationBinder`); [videoFeedViewModelProvider]
 * builds the screen's view model over one feed repository, which asks the app's server for the feed
 * ([VIDEO_FEED_PATH]: the remote configuration's `videoFeedUrl` is not loaded on this build).
 */
class VideoFeedComponent(val dependencies: VideoFeedComponentDependencies) {

    private val queueState by lazy { QueueState() }

    @JvmField
    val navigationBinderProvider: Provider<QueueState> = Provider { queueState }

    private val repository by lazy { VideoFeedRepository(dependencies.retrofit().create<ApiService>(), VIDEO_FEED_PATH) }

    internal val videoFeedViewModelProvider: Provider<VideoFeedViewModel> = Provider {
        VideoFeedViewModel(
            repository,
            AnalyticsHolder(dependencies.analyticsTracker()),
            OnboardingStore(dependencies.activityBinder()),
            dependencies.properties(),
        )
    }

    companion object {
        const val VIDEO_FEED_PATH = "api/video-feeds"
    }
}
