package app.video

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * For `ui.video.VideoScreens`: the feed screen's players, one a video (by its index in the feed),
 * each looping. When the screen's lifecycle pauses, every player stops and remembers whether it was to play;
 * on resume those that were play again. [release] frees them all.
 */
class VideoController(private val context: Context) {

    private val players = mutableMapOf<Int, ExoPlayer>()
    private val resumeOnStart = mutableSetOf<Int>()

    fun player(index: Int): ExoPlayer = players.getOrPut(index) {
        ExoPlayer.Builder(context).build().apply { repeatMode = Player.REPEAT_MODE_ALL }
    }

    fun onLifecycleEvent(event: Lifecycle.Event, @Suppress("UNUSED_PARAMETER") currentPage: Int) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> players.forEach { (index, player) ->
                if (player.playWhenReady) resumeOnStart += index
                player.playWhenReady = false
            }
            Lifecycle.Event.ON_RESUME -> {
                resumeOnStart.forEach { players[it]?.playWhenReady = true }
                resumeOnStart.clear()
            }
            else -> Unit
        }
    }

    fun release() {
        players.values.forEach { it.release() }
        players.clear()
        resumeOnStart.clear()
    }
}
