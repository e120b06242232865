/*
 * Counts launches per key in SharedPreferences; each recordLaunchAndCheck call increments the
 * stored count and, once it reaches minCount, resets it to zero and returns true.
 */
package offline.dialog

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Примитивный счетчик запусков. Позволяет узнать срабатывание заданного порога, после которого счетчик сбрасывается
 */
public class LaunchCounter(
    private val sharedPreferences: SharedPreferences,
) {

    public fun recordLaunchAndCheck(minCount: Int, launchName: String?, screenName: String): Boolean {
        val key = buildString {
            append("COUNT_LAUNCH_")
            append(launchName)
            if (screenName.isNotEmpty()) append("_ON_")
            append(screenName)
        }

        var count = sharedPreferences.getInt(key, 0)
        count++
        sharedPreferences.edit { putInt(key, count) }

        // With minCount 3 the calls return false, false, true, then start over; a minCount of 1 or
        // less makes every call true.
        return (count >= minCount).also {
            if (it) {
                sharedPreferences.edit { putInt(key, 0) }
            }
        }
    }

    public companion object
}
