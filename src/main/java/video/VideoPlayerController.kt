package video

import androidx.media3.exoplayer.ExoPlayer
import javax.inject.Inject

/**
 * For `app.offer.ui.StoreViewModel`: the players of a screen's videos, in use ([PlayerPool.activePlayers])
 * or free ([PlayerPool.idlePlayers]), and each video's playback position; the screen releases them when it ends.
 */
class VideoPlayerController @Inject constructor() {
    val playerPool = PlayerPool()
    val playbackState = PlaybackState()

    class PlayerPool {
        val activePlayers: MutableList<ExoPlayer> = mutableListOf()
        val idlePlayers: MutableList<ExoPlayer> = mutableListOf()
    }

    class PlaybackState {
        val positions: MutableMap<String, Long> = mutableMapOf()
    }
}
