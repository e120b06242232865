package app.feed

/** For `app.videofeed.VideoFeedViewModel`: the client came back from a link the feed opened. */
object VideoFeedBackAction : Action
