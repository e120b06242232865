package app.util

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import storage.PreferenceProperty

fun SharedPreferences.booleanPreference(key: String, default: Boolean): PreferenceProperty =
    PreferenceProperty(this, key, default)

/**
 * A String stored in these preferences under [name]; an absent key reads as null, and writing null
 * removes the key.
 */
fun SharedPreferences.sharedPreferencesStore(name: String): ReadWriteProperty<Any?, String?> =
    object : ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? =
            getString(name, null)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
            if (value == null) edit().remove(name).apply() else edit().putString(name, value).apply()
        }
    }
