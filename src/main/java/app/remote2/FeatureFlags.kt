/*
 * Keeps one in-memory Boolean per FeatureFlag, seeded from each flag's isEnabled default, and
 * mirrors it to SharedPreferences under "FEATURE_" plus the enum name. loadFlags overwrites every
 * entry and uses the default for keys that were never stored.
 */
package app.remote2

import android.content.SharedPreferences
import com.dradadex.sdk.FeatureFlag
import java.util.EnumMap

object FeatureFlags {
    val flags = EnumMap<FeatureFlag, Boolean>(FeatureFlag::class.java).also { map ->
        FeatureFlag.values().forEach { map[it] = it.isEnabled }
    }

    /**
     * Only writes into the editor, so the caller must apply or commit it.
     */
    fun saveFlags(editor: SharedPreferences.Editor) {
        flags.forEach { (key, value) ->
            editor.putBoolean("FEATURE_${key.name}", value)
        }
    }

    fun loadFlags(prefs: SharedPreferences) {
        FeatureFlag.values().forEach { feature ->
            flags[feature] = prefs.getBoolean(
                "FEATURE_${feature.name}",
                feature.isEnabled
            )
        }
    }

    fun isEnabled(key: FeatureFlag): Boolean {
        return flags[key] ?: key.isEnabled
    }
}
