package app.design.model

import app.design.layer.ShapeLayer
import app.design.size.SizeMode

/** For `ui.video.VideoScreens`: a graphic of stacked [layers], drawn in [style], sized by [sizeMode]. */
data class GraphicModel(
    val layers: List<ShapeLayer>,
    val style: GraphicStyle,
    val sizeMode: SizeMode,
)
