package app.storage

import preferences.ShopsCache

/**
 * For `app/debug2/CheckoutViewModel.kt` and `ClearCacheDataCoroutine.kt`: the stores the debug menu's
 * cache reset clears, the all-shops list's cache ([preferencesProvider]).
 */
class FileStorage(@JvmField val preferencesProvider: ShopsCache)
