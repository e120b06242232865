package app.style

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// For app/login/AuthScreenKt: the sizes of its sections (ComponentShapes' width and height).

/** As wide or high as the parent allows. */
data object ShapeStyles : ScreenRecordingCallback

/** As big as the content. */
data object ShapeNone : ScreenRecordingCallback

/** A fixed size. */
typealias SizeStyle = ComposerImpl

/** The sizes the screen's icons, texts and fields take. */
object ShapeSource {
    val iconSize = ComponentShapes(ComposerImpl(24), ComposerImpl(24))
    val textSize = ComponentShapes(ShapeStyles, ShapeNone)
    val textFieldSize = ComponentShapes(ShapeStyles, ComposerImpl(56))
}

/** This modifier with the width ([ComponentShapes.leading]) and height ([ComponentShapes.trailing]) of [shapes]. */
fun Modifier.sized(shapes: ComponentShapes?): Modifier {
    val width = when (val leading = shapes?.leading) {
        ShapeStyles -> fillMaxWidth()
        is ComposerImpl -> width(leading.value.dp)
        else -> this
    }
    return when (val trailing = shapes?.trailing) {
        ShapeStyles -> width.fillMaxHeight()
        is ComposerImpl -> width.height(trailing.value.dp)
        else -> width
    }
}
