/*
 * Converts Coil request data to another type chosen by kind: byte arrays to ByteBuffers, local
 * path Uris to Files, HttpUrls to strings, resource ids to android.resource Uris, and name-based
 * android.resource Uris to id-based ones. Any other kind parses a String into a Uri. Returns null
 * when the input does not fit the expected shape.
 */
package app.uri

import android.annotation.SuppressLint
import android.content.res.Resources
import android.net.Uri
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer
import coil.request.Options
import coil.util.isAssetUri

/**
 * Converts image request data into the form the loader works with; [kind] selects the conversion.
 */
class UriMapper(val kind: Int) {

    fun transform(o: Any, m: Options): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(o as ByteArray)
            1 -> (o as Uri).run uri@{
                if (isAssetUri()) return@uri null
                // Only Uris with no scheme or the "file" scheme continue.
                if (scheme != null && scheme != "file") return@uri null
                // The path must be absolute and have at least one segment.
                if (!(path ?: "").startsWith('/') || pathSegments.firstOrNull() == null) return@uri null
                // A scheme-less Uri such as "/sdcard/a.png" becomes File("/sdcard/a.png") from its
                // full string; a file Uri uses its path.
                if (scheme != "file") File(toString()) else path?.let(::File)
            }
            2 -> (o as HttpUrl).toString()
            3 -> (o as Number).toInt().let id@{ id ->
                val context = m.context
                try {
                    // An id with no resource entry, whether reported as null or as
                    // NotFoundException, yields null instead of a Uri.
                    if (context.resources.getResourceEntryName(id) == null) return@id null
                } catch (e: Resources.NotFoundException) {
                    return@id null
                }
                return@id Uri.parse("android.resource://${context.packageName}/$id")
            }
            4 -> (o as Uri).run ar@{
                if (scheme != "android.resource") return@ar null
                val host = authority
                if (host.isNullOrBlank()) return@ar null
                if (pathSegments.size != 2) return@ar null
                val packageName = authority ?: ""
                // An unknown package makes this call throw, and nothing here catches it.
                val resources = m.context.packageManager.getResourcesForApplication(packageName)
                val segments = pathSegments

                @SuppressLint("DiscouragedApi")
                val id = resources.getIdentifier(segments[1], segments[0], packageName)
                // getIdentifier returns 0 when no resource matches, which raises
                // IllegalStateException.
                if (id == 0) error("Invalid android.resource URI: $this")
                Uri.parse("android.resource://$packageName/$id")
            }
            else -> Uri.parse(o as String)
        }
    }
}
