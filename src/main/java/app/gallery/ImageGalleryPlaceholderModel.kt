/*
 * Describes a placeholder item that renders through ErrorMapper.Placeholder with a
 * PlaceholderStyle and zero padding. It is a plain class, so equals and hashCode are written by
 * hand over its fields. Both read isVisibleState.value at call time, so their results follow that
 * state's current value, not only the constructor arguments.
 */
package app.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.style.ComponentShapes
import app.style.ItemStyle
import app.style.PlaceholderStyle
import kotlinx.coroutines.CoroutineScope

class ImageGalleryPlaceholderModel(
    private val images: PlaceholderImages,
    private val isCompact: Boolean,
    override val theme: ComponentShapes,
    override val uiEvents: Set<UiEventBinding>,
) : ItemModel {
    private val isEnabled = true
    override val id: String?
        get() = null
    override val padding: Insets = Insets(0, 0, 0, 0)
    override val style: ItemStyle = PlaceholderStyle()
    /**
     * The state starts at isCompact, so isCompact reaches equality only through this value.
     */
    private val isVisibleState = mutableStateOf(isCompact)

    @Composable
    override fun Render(
        modifier: Modifier,
        clickHandler: app.dispatch2.ClickHandler?,
        action: suspend CoroutineScope.() -> Unit,
    ) = ErrorMapper.Placeholder(this, modifier, clickHandler, action)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals one of this class.
        if (other == null || this::class != other::class) return false

        other as ImageGalleryPlaceholderModel

        if (isEnabled != other.isEnabled) return false
        if (isVisibleState.value != other.isVisibleState.value) return false
        if (images != other.images) return false
        if (theme != other.theme) return false
        if (uiEvents != other.uiEvents) return false
        if (padding != other.padding) return false
        if (style != other.style) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        result = 31 * result + isVisibleState.value.hashCode()
        result = 31 * result + images.hashCode()
        // id is always null, so this step adds 0 but keeps the multiplier chain; equals does not
        // compare id.
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + theme.hashCode()
        result = 31 * result + padding.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + uiEvents.hashCode()
        return 31 * result
    }
}
