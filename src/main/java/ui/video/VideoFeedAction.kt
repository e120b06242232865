package ui.video

import app.feed.VideoShowStartedAction

/** For `ui.video.VideoScreens`: what the feed screen's player reports to its host. */
sealed interface VideoFeedAction {

    /** The shown video started ([isLoading]) or stopped buffering. */
    data class LoadingStateChanged(val isLoading: Boolean) : VideoFeedAction

    /** The shown video started playing ([action], which the view model tracks). */
    data class ShowStarted(val action: VideoShowStartedAction) : VideoFeedAction
}
