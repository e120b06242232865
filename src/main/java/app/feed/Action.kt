package app.feed

/** For `app.videofeed.VideoFeedViewModel`: an action of the video feed that its view model dispatches. */
interface Action
