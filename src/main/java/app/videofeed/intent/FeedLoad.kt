package app.videofeed.intent

import app.feed.Action
import app.feed.LoadDataAction

/** For `VideoFeedFragment`: the load it dispatches on every resume, which asks the server again. */
val FeedLoad: Action = LoadDataAction(refresh = true)
