/*
 * Rewrites outgoing requests that carry the HEADER_AUTH_PARAM_KEY header. It drops that header and
 * adds a Timestamp and an X-Authkey header. X-Authkey is a Base64 SHA-512 digest of the header
 * value, the current epoch seconds and a fixed suffix.
 */
@file:OptIn(ExperimentalTime::class)

package network

import android.util.Base64
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import okhttp3.Interceptor
import okhttp3.Response
import java.security.MessageDigest

class HeaderSigningInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Requests without the header go on unchanged.
        request.header("HEADER_AUTH_PARAM_KEY")?.let { key2 ->
            val md = MessageDigest.getInstance("SHA-512")
            val timestamp = Clock.System.now().epochSeconds
            // With key "k" and timestamp 100, the digest input is "k100" followed by the suffix.
            val keyString = key2 + timestamp.toString() + "REPLACE_WITH_SIGNING_SALT"
            val digest = md.digest(keyString.toByteArray())
            val builder = request.newBuilder()
            builder.removeHeader("HEADER_AUTH_PARAM_KEY")
            // This sends the same timestamp string that went into the digest.
            builder.header("Timestamp", timestamp.toString())
            // Flag 2 is Base64.NO_WRAP, so the header value contains no line breaks.
            builder.header("X-Authkey", Base64.encodeToString(digest, 2))
            request = builder.build()
        }
        return chain.proceed(request)
    }

    companion object
}
