/*
 * Holds a value and lets subclasses hook into writes. setValue keeps the old value, calls
 * beforeChange, stores the new value, then calls afterChange with both values; reads return the
 * stored value unchanged.
 */
package app.observable

import kotlin.reflect.KProperty

/**
 * Предоставляет делегат для реализации шаблона Наблюдатель
 */
abstract class ObservableProperty<T>(initialValue: T) {
    var value: T = initialValue
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    open fun beforeChange(
        property: KProperty<*>,
    ) {
    }

    open fun afterChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T,
    ) {
    }

    fun setValue(
        property: KProperty<*>,
        thisRef: Any?,
        newValue: T,
    ) {
        val oldValue = value
        // beforeChange runs before the store, so an override still reads the old value from value.
        beforeChange(property)
        value = newValue
        afterChange(property, oldValue, newValue)
    }

    final override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
