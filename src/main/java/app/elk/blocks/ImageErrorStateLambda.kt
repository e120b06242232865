/*
 * Serves as an image error callback that hides the image by setting the shared visibleState to
 * false.
 */
package app.elk.blocks

import coil.compose.AsyncImagePainter
import androidx.compose.runtime.MutableState
class ImageErrorStateLambda(
    val visibleState: MutableState<Boolean>,
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        val b = false
        visibleState.value = b
    }
}
