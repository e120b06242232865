/*
 * Media3 player listener that mirrors playback state into a Compose loading flag, and reports a
 * VideoShowStartedAction through the callback when playback starts for an item with a navigation
 * title.
 */
package ui.video;

import app.feed.VideoShowStartedAction;
import kotlin.jvm.functions.Function1;
import partner.feed.PartnerNavigation;
import partner.feed.VideoFeedItem;
import androidx.media3.common.Player;
import androidx.compose.runtime.MutableState;

public final class ConfirmListener implements Player.Listener {
    public final Function1 callback;
    public final MutableState loadingState;
    public final VideoFeedItem partnerInfo;

    public ConfirmListener(MutableState mutableState, VideoFeedItem videoFeedItem, Function1 function1) {
        this.loadingState = mutableState;
        this.partnerInfo = videoFeedItem;
        this.callback = function1;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        PartnerNavigation partnerNavigation;
        String title;
        // Returns without calling back when playback stopped or the item has no navigation or no
        // title; each later start of playing with a title fires again.
        if (!isPlaying || (partnerNavigation = this.partnerInfo.partnerNavigation) == null || (title = partnerNavigation.title) == null) {
            return;
        }
        this.callback.invoke(new VideoShowStartedAction(title));
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Loading is true for every state value other than 3; for example, 2 gives true and 3
        // gives false.
        this.loadingState.setValue(Boolean.valueOf(3 != playbackState));
    }
}
