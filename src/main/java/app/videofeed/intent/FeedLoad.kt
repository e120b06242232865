package app.videofeed.intent

import app.feed.Action
import app.feed.LoadDataAction

/** Gap filled for `VideoFeedFragment`: the load it dispatches on every resume, which asks the server again. */
val FeedLoad: Action = LoadDataAction(refresh = true)
