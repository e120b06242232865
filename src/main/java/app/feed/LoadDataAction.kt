package app.feed

/** For `app.videofeed.VideoFeedViewModel`: load the feed; [refresh] asks the server again even when a feed is at hand. */
data class LoadDataAction(val refresh: Boolean) : Action
