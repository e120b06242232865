package app.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Long kept in [preferences] under the property's name, [default] until first written. */
class LongPreference(
    private val preferences: SharedPreferences,
    private val default: Long,
) : ReadWriteProperty<Any?, Long> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long =
        preferences.getLong(property.name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        preferences.edit().putLong(property.name, value).apply()
    }
}
