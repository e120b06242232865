/*
 * Resolves a suspended request for an ELKDataResponse from an OkHttp callback. Each response is
 * recorded in the shared response ref, and its code in the shared status ref, before anything
 * else, so both are visible to the caller once it resumes. A successful response is fully
 * buffered, gunzipped when its Content-Encoding says gzip, and decoded as text in its declared
 * charset or UTF-8. That text is parsed first with kotlinx.serialization and then with Gson, and
 * the continuation resumes with Success holding the value or Error holding the status and message.
 * A transport failure resumes with Error, using the status code already in the shared ref.
 */
package app.network.elk

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import gson.GsonHolder
import kotlinx.serialization.json.Json
import logging.MessageLogger
import zaltafen.sdk.global.network.models.NetworkResponse
import zaltafen.sdk.ui.models.root.ELKDataResponse
import okio.Buffer
import okio.GzipSource
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.serialization.builtins.nullable

class WidgetResponseCallback(
    val data: Continuation<NetworkResponse<ELKDataResponse>>,
    val call: Ref.IntRef,
    val format: Ref.ObjectRef<Response?>,
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        format.element = response
        this.call.element = response.code
        val code = this.call.element
        val message = response.message
        if (response.isSuccessful) {
            val body = response.body ?: return
            val source = body.source() ?: return
            // Requesting Long.MAX_VALUE bytes makes the source pull the full body into memory, so
            // readString later sees all of it.
            source.request(Long.MAX_VALUE)
            var buffer = source.buffer()
            // The body arrives compressed when the server answers with gzip encoding
            if ("gzip".equals(response.headers.get("Content-Encoding"), ignoreCase = true)) {
                GzipSource(buffer).use { gzipSource ->
                    buffer = Buffer()
                    buffer.writeAll(gzipSource)
                }
            }

            val charset = body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            val text = buffer.readString(charset).toString()
            var result: ELKDataResponse? = runCatching {
                Json.Default.decodeFromString(ELKDataResponse.serializer().nullable, text)
            }.getOrNull()
            if (result == null) {
                // runCatching swallows any exception from the decoder and turns it into null, so a
                // malformed body reaches this log and then the Gson attempt.
                MessageLogger.log("Kotlin serializer deserialize ", ELKDataResponse::class.java, " - ", text, "message")
            }

            // Gson is the fallback when the Kotlin serializer fails
            if (result == null) {
                result = runCatching {
                    GsonHolder.instance.fromJson(ELKDataResponse::class.java, text)
                }.getOrNull()
                if (result == null) {
                    MessageLogger.log("Gson couldn't deserialize ", ELKDataResponse::class.java, " - ", text, "message")
                }
            }

            if (result == null) {
                body.close()
                data.resume(NetworkResponse.Error(this.call.element, message))
                return
            }

            // The body is closed after parsing.
            format.element?.body?.close()

            data.resume(NetworkResponse.Success(this.call.element, result))
        } else {
            // A non-2xx response is closed without its body being read and is reported as Error
            // with its code and reason phrase.
            response.close()
            data.resume(NetworkResponse.Error(code, message))
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        data.resume(NetworkResponse.Error(this.call.element, e.message ?: "Error message was empty"))
    }
}
