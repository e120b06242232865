/*
 * Holds the video feed screen's loading flag, feed content, error and navigation flag.
 */
package app.feed

import app.state3.UiState
import partner.feed.VideoFeed

/**
 * Состояние ленты с видео.
 */
data class VideoFeedState(
    val isLoading: Boolean,
    val content: VideoFeed?,
    val error: Throwable?,
    val isNavigatingToUrl: Boolean,
) : UiState {

    companion object
}
