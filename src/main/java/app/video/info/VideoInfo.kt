package app.video.info

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.valvotra.bnpl.R
import partner.feed.VideoFeedItem
import ui.video.DsAction

/**
 * For `ui.video.VideoScreens`: the head of a video's overlay: its title, a button to its store
 * (when it shows one) and its own button (when it has one); a tap goes to [onDSAction].
 */
@Composable
fun VideoInfoHeader(info: VideoFeedItem.Info, onDSAction: (DsAction, Context) -> Unit) {
    val context = LocalContext.current
    Column {
        info.title?.let { Text(it, color = Color.White) }
        info.storeId?.let { storeId ->
            Button(onClick = { onDSAction(DsAction.OpenStore(storeId), context) }) {
                Text(stringResource(R.string.video_feed_store))
            }
        }
        info.button?.let { button ->
            Button(onClick = { onDSAction(DsAction.ButtonClicked(button), context) }) { Text(button.text) }
        }
    }
}

/** For `ui.video.VideoScreens`: a video's text under its overlay's head. */
@Composable
fun VideoInfoDescription(description: String) {
    Text(description, color = Color.White)
}
