package partner.feed

/** Gap filled for `app.videofeed.VideoFeedViewModel`: the feed's videos, in the order they are shown. */
data class VideoFeed(val items: List<VideoFeedItem>)
