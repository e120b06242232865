package app.design.graphic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.model.GraphicModel
import app.design.size.SizeMode

/**
 * For `ui.video.VideoScreens`: draws [model]'s layers one over another; a ring layer is an
 * indeterminate progress ring of its colour and stroke.
 */
@Composable
fun DsGraphic(model: GraphicModel, modifier: Modifier = Modifier) {
    val sized = if (model.sizeMode == SizeMode.Fill) modifier.fillMaxSize() else modifier.wrapContentSize()
    Box(sized, contentAlignment = Alignment.Center) {
        model.layers.forEach { layer ->
            CircularProgressIndicator(
                modifier = Modifier.size(layer.size.side.dp.dp),
                color = layer.shape.color.fill.color,
                strokeWidth = layer.shape.strokeWidth.dp,
            )
        }
    }
}
