/*
 * Implements a widget contract whose navigator key, state value and shapes dispatcher default to
 * BrandTagType constants, with zero-sized bounds and a new state set for each instance. Rendering
 * is handed to WidgetContent, which receives the widget itself. The visibility flag lives in
 * Compose mutable state, so composition that reads it is tracked for changes. Equality and hashing
 * read the flag's current value, so toggling visible changes both results.
 */
package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.style.ComponentShapes
import composables.WidgetContent
import geometry.Bounds
import slots.StateSet
import values.StateValue
import widget.ContentScope
import widget.WidgetContract

class ComposeWidget(
    val navigator: StateKey = BrandTagType.STRUCTURED_TAG,
    isVisible: Boolean,
    override val tags: Set<Any?>,
) : WidgetContract<StateValue> {

    val options: StateValue = BrandTagType.NUMBER_TAG

    val enabled: Boolean = true

    override val stateSet: StateSet = StateSet()

    override val bounds: Bounds = Bounds(0, 0, 0, 0)

    override val dispatcher: ComponentShapes = BrandTagType.CM_AI_TAG

    override val id: String?
        get() = null

    /**
     * The isVisible parameter is kept only as the initial value of this state holder.
     */
    val visible: MutableState<Boolean> = mutableStateOf(isVisible)

    @Composable
    override fun Content(
        modifier: Modifier,
        scope: ContentScope,
        content: @Composable (StateValue) -> Unit,
    ) {
        WidgetContent(this, modifier, scope, content)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as ComposeWidget

        // Compares visibility by current value rather than by the MutableState object, so widgets
        // with separate state holders but the same flag compare equal.
        return true
                && visible.value == other.visible.value
                && enabled == other.enabled
                && navigator == other.navigator
                && options == other.options
                && stateSet == other.stateSet
                && bounds == other.bounds
                && dispatcher == other.dispatcher
                && tags == other.tags
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 before adding the next hash, so field
        // order affects the outcome.
        var result = visible.value.hashCode()
        result = result * 31 + enabled.hashCode()
        result = result * 31 + navigator.hashCode()
        result = result * 31 + options.hashCode()
        result = result * 31 + stateSet.hashCode()
        result = result * 31 + bounds.hashCode()
        result = result * 31 + dispatcher.hashCode()
        result = result * 31 + tags.hashCode()
        // The id getter always returns null, so this step only multiplies the result by 31 and
        // adds 0.
        result = result * 31 + (id?.hashCode() ?: 0)
        return result
    }

}
