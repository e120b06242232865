/*
 * Renders one pager page as a VideoItem, picking its video and pooled player from the page index
 * and marking it as current when the index matches currentPage.
 */
package ui.video

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import partner.feed.VideoFeed
import videoplayer.VideoPlayerPool

class VideoFeedPagerItem(
    private val pageSize: Int,
    private val videos: VideoFeed,
    private val players: VideoPlayerPool,
    private val onAction: (Any?) -> Unit,
    private val content: (Composer, Int) -> Unit,
    private val currentPage: MutableIntState
) : (PagerScope, Int, Composer, Int) -> Unit {

    // Pages wrap around the feed, and players are reused across five slots.
    override fun invoke(pagerScope: PagerScope, index: Int, composer: Composer, changed: Int) {
        // For example, pageSize 3 and index 7 give video 1; mod also keeps negative indexes in
        // range.
        val item = videos.videos[index.mod(pageSize)]
        // Index 7 takes player 2; !! throws if that slot is null.
        val player = players.players[index % 5]!!

        VideoItem(
            item,
            player,
            index == currentPage.intValue,
            onAction,
            content,
            composer,
            0
        )
    }
}
