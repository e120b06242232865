/*
 * Fills ScaffoldContract with fixed values (a null id, Feature.Default shapes, zero padding, a
 * private DefaultPalette and PerformanceTracer.EMPTY names) and hands Content to AppContainer
 * along with itself. Visibility is derived once from host.environment.visibility at construction.
 * Equality needs the same class and compares host, delegate, every fixed value and the current
 * visibility. So whether two instances are equal, and what they hash to, can change as visibility
 * changes.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.container.AppContainer
import kotlin.Function2
import app.layout.PaddingValues
import androidx.compose.ui.Modifier
import app.scaffold.ContentSlot
import app.scaffold.ScaffoldContract
import app.state.ComposerUtils
import app.state.DerivedState
import app.style.ComponentShapes
import app.style.Feature
import app.theme.DefaultPalette
import app.theme.Palette
import app.tracing.PerformanceTracer

class AppScaffold(
    private val host: AppEnvironmentBuilder,
    private val delegate: ScaffoldContract,
) : ScaffoldContract {

    override val id: String?
        get() = null

    override val shapes: ComponentShapes = Feature.Default

    override val padding: PaddingValues = PaddingValues(0, 0, 0, 0)

    /**
     * This is a getter rather than an initializer, so it reads insets after that field is set,
     * even though insets is declared below.
     */
    override val palette: Palette
        get() = insets

    private val insets: DefaultPalette = DefaultPalette()

    override val names: Set<*> = PerformanceTracer.EMPTY

    private val visibleState: DerivedState<Boolean> = ComposerUtils.derive(host.environment.visibility)

    @Composable
    override fun Content(
        modifier: Modifier,
        slot: ContentSlot,
        content: Function2<*, *, *>,
    ) {
        AppContainer(this, modifier, slot, content)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals an AppScaffold.
        if (other == null || this::class != other::class) return false

        other as AppScaffold

        return host == other.host &&
                delegate == other.delegate &&
                shapes == other.shapes &&
                padding == other.padding &&
                insets == other.insets &&
                names == other.names &&
                visibleState.value == other.visibleState.value
    }

    /**
     * Hashes the current visibility value, as equals compares it, along with id; id always
     * yields 0 here since it is null.
     */
    override fun hashCode(): Int {
        var result = host.hashCode()
        result = 31 * result + delegate.hashCode()
        result = 31 * result + shapes.hashCode()
        result = 31 * result + padding.hashCode()
        result = 31 * result + insets.hashCode()
        result = 31 * result + names.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + visibleState.value.hashCode()
        return result
    }
}
