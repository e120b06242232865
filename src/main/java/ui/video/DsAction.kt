package ui.video

import partner.feed.VideoFeedItem

/** For `ui.video.VideoScreens` (`app.video.info.VideoInfoHeader`): a tap on a video's overlay. */
sealed interface DsAction {

    /** The video's store ([storeId]) is to be opened. */
    data class OpenStore(val storeId: String) : DsAction

    /** The video's [button] was tapped. */
    data class ButtonClicked(val button: VideoFeedItem.Button) : DsAction
}
