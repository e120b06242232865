/*
 * Holds four dependencies in one object: a build variant provider, shared preferences, an auth
 * state provider and a TimestampedKey repository.
 */
package app.session8

import app.model2.TimestampedKey
import app.prefs.AppPreferences
import app.timeout2.BuildVariantProvider
import auth.AuthStateProvider

class SessionDependencies(
    val buildVariantProvider: BuildVariantProvider,
    val commonPrefs: AppPreferences,
    val authStateProvider: AuthStateProvider,
    val sessionRepository: TimestampedKey,
) {
    companion object
}
