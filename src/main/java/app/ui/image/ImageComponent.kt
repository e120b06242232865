package app.ui.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder
import app.style.ComponentShapes
import app.style.sized
import app.ui.icons.IconResource

/** For app/login/AuthScreenKt: how an image fills its place. */
enum class ImageScale(val scale: ContentScale) { FIT(ContentScale.Fit), CROP(ContentScale.Crop) }

/** For app/login/AuthScreenKt: an icon; tapped, it reports its [states] to the screen's action. */
data class ImageComponent(
    val icon: IconResource,
    val imageScale: ImageScale = ImageScale.FIT,
    val shapes: ComponentShapes? = null,
    val states: Set<StateHolder> = emptySet(),
) {
    @Composable
    fun Content(modifier: Modifier, action: (KeyTemplateSource, IntKeyWrapper?) -> Unit) {
        val clickable = if (states.isEmpty()) Modifier else Modifier.clickable { states.forEach { action(it, null) } }
        Image(
            painterResource(icon.res), null, modifier.sized(shapes).then(clickable),
            contentScale = imageScale.scale, alpha = icon.tint?.alpha ?: 1f,
            colorFilter = icon.tint?.let { ColorFilter.tint(it.flow) },
        )
    }
}
