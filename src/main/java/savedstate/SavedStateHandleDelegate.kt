package savedstate

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KProperty

/**
 * For `AddCardViewModel` (`val orderId: String? by savedStateHandle`): a screen argument read from the
 * view model's saved state by the property's name; null when absent.
 */
operator fun <T> SavedStateHandle.getValue(thisRef: Any?, property: KProperty<*>): T? = get<T>(property.name)
