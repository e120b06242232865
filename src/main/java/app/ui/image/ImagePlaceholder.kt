/*
 * Returns a slot lambda whose output depends only on the captured alignment and flag, not on the
 * Loading state passed in.
 */
package app.ui.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.R
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

// Loading slot for SubcomposeAsyncImage: shows the lock image only when requested.
internal fun imagePlaceholder(
    alignment: Alignment,
    showPlaceholder: Boolean,
): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    if (showPlaceholder) {
        // A null content description makes accessibility treat the image as decorative, and the
        // bare Modifier adds no sizing.
        Image(painterResource(R.drawable.zamok_round), null, Modifier, alignment)
    }
}
