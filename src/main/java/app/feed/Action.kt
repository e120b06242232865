package app.feed

/** Gap filled for `app.videofeed.VideoFeedViewModel`: an action of the video feed that its view model dispatches. */
interface Action
