package app.state2

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KProperty

/**
 * For app/payment2/OrderDetailsViewModel (`val source: String by savedStateHandle`): a screen argument
 * that must be present, read under the property's name; a missing one throws.
 */
operator fun <T : Any> SavedStateHandle.getValue(thisRef: Any?, property: KProperty<*>): T =
    checkNotNull(get<T>(property.name)) { "No argument ${property.name}" }
