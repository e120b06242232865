/*
 * Exposes one nullable string, authInfo, backed by the given SharedPreferences through the
 * sharedPreferencesStore delegate under the name AUTH_INFO.
 */
package app.screen2

import android.content.SharedPreferences
import app.util.sharedPreferencesStore

class AuthPreferences(
    sharedPreferences: SharedPreferences
) {
    var authInfo: String? by sharedPreferences.sharedPreferencesStore(name = "AUTH_INFO")

    companion object
}
