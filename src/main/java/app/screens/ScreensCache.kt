/*
 * Reads values stored as JSON strings in SharedPreferences and decodes them with the
 * deserialization strategy the caller passes in.
 */
package app.screens

import android.content.SharedPreferences
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

class ScreensCache(
  val preferences: SharedPreferences,
  val jsonCodec: Json
) {

  /**
   * Returns null when the key holds no string, and also when decoding throws
   * SerializationException, after logging that error.
   */
  fun <T : Any> readCached(strategy: DeserializationStrategy<T>, key: String): T? =
    preferences.getString(key, null)?.let { jsonSerialized ->
      try {
        jsonCodec.decodeFromString(strategy, jsonSerialized)
      } catch (e: SerializationException) {
        Timber.e(
          /* t = */ e,
          /* message = */ "Cannot decode last api result in storage"
        )
        null
      }
    }
}
