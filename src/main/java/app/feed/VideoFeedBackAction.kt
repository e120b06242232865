package app.feed

/** Gap filled for `app.videofeed.VideoFeedViewModel`: the client came back from a link the feed opened. */
object VideoFeedBackAction : Action
