package app.ui.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import content.FormProvider
import element.FormElement
import element.FormItemState
import geometry.ItemShape
import io.sentry.config.j
import palette.ItemColors
import presets.DefaultsImpl
import spacing.Padding

/**
 * Equality and hash read the current enabledState value, so both change whenever that state
 * changes after render. An item stored as a hash key can then no longer be found.
 */
@Immutable
internal class FormItem(
    /**
     * Provider of this element
     *
     * @see [FormProvider]
     */
    private val provider: FormProvider,

    /**
     * Is this element visible or not
     */
    private val visible: Boolean = true,

    /**
     * Initial value of [enabledState]
     */
    internal val expanded: Boolean,

    /**
     * Shape of this element
     *
     * @see [ItemShape]
     */
    override val shape: ItemShape = ItemShape.Default,

    /**
     * Padding of this element
     *
     * @see [Padding]
     */
    override val padding: Padding = Padding(0, 0, 0, 0),

    /**
     * Additional defaults of this element
     *
     * @see [DefaultsImpl]
     */
    override val defaults: DefaultsImpl = DefaultsImpl(),

    /**
     * Set of tags of this element
     */
    override val tags: Set<Any> = emptySet(),

    /**
     * ID of the element
     *
     */
    override val id: String? = null,

    ) : FormElement {

    /**
     * Always null here, so it never tells two instances apart in equals or hashCode.
     */
    val colors: ItemColors? = null

    /**
     * State of this element that can be changed later after render
     *
     */
    private val enabledState = mutableStateOf(expanded)


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires an exact class match, so another FormElement is never equal to this item, even
        // with the same fields.
        if (other == null || FormItem::class.java != other.javaClass) {
            return false
        }

        other as FormItem

        return visible == other.visible &&
                enabledState.value == other.enabledState.value &&
                provider == other.provider &&
                colors == other.colors &&
                shape == other.shape &&
                padding == other.padding &&
                defaults == other.defaults &&
                tags == other.tags &&
                id == other.id
    }

    @Composable
    override fun Render(
        modifier: Modifier,
        state: FormItemState,
        content: @Composable () -> Unit,
    ) {
        j(
            this,
            modifier,
            state,
            content
        )
    }

    /**
     * Must cover the same fields as equals so that equal items hash alike. Null colors and id each
     * contribute 0.
     */
    override fun hashCode(): Int {
        var result = visible.hashCode()
        result = result * 31 + enabledState.value.hashCode()
        result = result * 31 + provider.hashCode()
        result = result * 31 + (colors?.hashCode() ?: 0)
        result = result * 31 + shape.hashCode()
        result = result * 31 + padding.hashCode()
        result = result * 31 + defaults.hashCode()
        result = result * 31 + tags.hashCode()
        result = result * 31 + (id?.hashCode() ?: 0)
        return result
    }
}
