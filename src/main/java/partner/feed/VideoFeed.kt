package partner.feed

/** For `app.videofeed.VideoFeedViewModel`: the feed's videos, in the order they are shown. */
data class VideoFeed(val items: List<VideoFeedItem>)
