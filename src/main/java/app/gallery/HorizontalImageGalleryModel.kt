/*
 * Describes a horizontal image gallery as a UiComponent. Its Render delegates to
 * HorizontalImageGallery, passing the model itself, its innerPadding, and the caller's modifier,
 * position and action.
 */
package app.gallery

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.ProductCardImage
import app.galleryui.HorizontalImageGallery
import app.layout.Padding
import app.sdui.RenderContext
import app.sdui.ScreenUiEvent
import app.sdui.UiComponent
import app.style.ComponentShapes
import app.styling.ComponentStyle
import app.styling.ComponentStyleData

/**
 * Data class equality includes onImageClick, which is compared by reference.
 */
data class HorizontalImageGalleryModel(
    val images: List<ProductCardImage>,
    val selectedIndex: Int?,
    val onImageClick: (Int) -> Unit,
    val innerPadding: Padding,
    override val uiEvents: Set<ScreenUiEvent>,
    val dataTestId: String?
) : UiComponent {

    /**
     * Style, theme and padding are fixed, and id is always null. The component's own padding is
     * zero, while innerPadding is passed separately to the renderer.
     */
    override val style: ComponentStyle = ComponentStyleData()
    override val theme: ComponentShapes = ComponentShapes.Default
    override val padding: Padding = Padding(0, 0, 0, 0)
    override val id: String? get() = null

    @Composable
    override fun Render(
        modifier: Modifier,
        position: RenderContext?,
        action: (Any, Any?) -> Unit
    ) = HorizontalImageGallery(this, innerPadding, modifier, position, action)

    companion object {
        val defaultSpacing = 8f
    }
}
