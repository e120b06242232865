/*
 * Retrofit converter that writes a request object as JSON through a Gson type adapter into an
 * in-memory buffer, then sends those bytes as a UTF-8 JSON request body.
 */
package app.network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

final class GsonRequestBodyConverter<T : Any>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer. If the buffer
        // were read before this, characters still held by the writer could be missing from the
        // body.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }

    private companion object {

        private val MEDIA_TYPE = "application/json; charset=UTF-8"
            .toMediaType()

        private val UTF8 = Charset.forName("UTF-8")

    }

}
