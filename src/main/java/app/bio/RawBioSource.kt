/*
 * Reads a bundled raw JSON resource fully into text, closing the reader, then decodes it with the
 * injected Json as a nullable ScreensConfig. A JSON null yields null, and malformed input throws.
 */
package app.bio

import android.content.Context
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import remoteconfig.screen.ScreensConfig

internal class RawBioSource(
    private val appContext: Context,
    private val json: Json,
) : Defaults {

    fun loadBio(): Any? {
        val text = appContext.resources.openRawResource(R.raw.whats_in_wallet_v4).bufferedReader().use {
            it.readText()
        }
        return json.decodeFromString(ScreensConfig.serializer().nullable, text)
    }
}
