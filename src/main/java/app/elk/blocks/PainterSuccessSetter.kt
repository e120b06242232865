/*
 * Image-load success callback that flips a shared `MutableState` flag to true, so composables
 * reading it recompose.
 */
package app.elk.blocks

import coil.compose.AsyncImagePainter

class PainterSuccessSetter(val loadedState: androidx.compose.runtime.MutableState<Boolean>) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        loadedState.value = true
    }
}
