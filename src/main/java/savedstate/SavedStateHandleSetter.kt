package savedstate

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KProperty

/**
 * For `app/webview3/WebViewModel2.kt` (`var eventName: String? by savedStateHandle`): writes a value
 * into the view model's saved state under the property's name.
 */
operator fun <T> SavedStateHandle.setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
    set(property.name, value)
}
