/*
 * Holds the data for a horizontal image gallery. It renders by handing itself, its inner padding
 * and the caller's modifier, click handler and action to GalleryScaffold. Theme, style, zero
 * padding and null id are fixed for every instance. Only the constructor values take part in the
 * generated equality, and the click lambda among them compares by identity.
 */
package app.gallery

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.ProductCardImage
import app.style.ComponentShapes
import app.style.ContentStyle
import app.style.ItemStyle

/**
 * 水平图片画廊的 v2 组件 Model，负责展示一组图片。
 */
data class HorizontalImageGalleryV2Model(
    /** 画廊要展示的图片列表。 */
    val images: List<ProductCardImage>,
    /** 選中索引。 */
    val selectedIndex: Int,
    /** 圖片點擊回調。 */
    val onImageClick: (index: Int) -> Unit,
    /** 內部 padding。 */
    val innerPadding: Insets,
    /** UI 事件集合。 */
    override val uiEvents: Set<UiEventBinding>,
    val dataTestId: String?,
) : ItemModel {
    override val theme: ComponentShapes = ComponentShapes.Default

    override val style: ItemStyle = ContentStyle()

    /**
     * Outer padding is zero on all four sides.
     */
    override val padding: Insets = Insets(0, 0, 0, 0)

    override val id: String?
        get() = null

    @Composable
    override fun Render(
        modifier: Modifier,
        clickHandler: app.dispatch2.ClickHandler?,
        action: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
    ) {
        GalleryScaffold(
            model = this,
            innerPadding = innerPadding,
            modifier = modifier,
            clickHandler = clickHandler,
            action = action,
        )
    }

    internal companion object {
        /**
         * 8 dp; the internal companion keeps it visible only inside this module.
         */
        val DefaultSpacing = 8.dp
    }
}
