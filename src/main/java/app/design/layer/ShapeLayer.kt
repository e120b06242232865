package app.design.layer

import app.design.shape.RingShape
import app.design.size.FixedSize

/** For `ui.video.VideoScreens`: one layer of a graphic: [shape] drawn at [size]. */
data class ShapeLayer(val shape: RingShape, val size: FixedSize)
