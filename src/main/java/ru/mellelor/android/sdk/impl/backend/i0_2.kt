/*
 * Describes one file upload for the base class g_2: c builds the Retrofit call, while a and d pass
 * error text or the success result to the listener e, and b accepts every value. The call sends a
 * form-data file part named by b with body c, plus the text d, the preset part from j0_2 and the
 * auth values, every text part using j0_2's media type.
 */
package ru.mellelor.android.sdk.impl.backend

import ru.mellelor.android.sdk.impl.items.responses.ErrorResponse
import ru.mellelor.android.sdk.impl.items.responses.UploadResponse
import okhttp3.RequestBody.Companion.toRequestBody

class i0_2(
    @JvmField val f: j0_2,
    loginRequired: Boolean,
    @JvmField val b: String,
    @JvmField val c: app.profile.ui.I_2,
    @JvmField val d: String,
    @JvmField val e: dr.b_2
) : g_2(loginRequired) {
    override fun a(s: String) {
        e.a(s)
    }

    override fun b(s: String): Boolean {
        return true
    }

    // Builds the multipart upload call with the file named by b
    override fun c(auth: i_2): retrofit2.Call<*> {
        val client = f
        val fileBody = c
        // The header value reads like form-data; name="mellelor_upload_file"; filename="..." with
        // both names passed through the same escaping helper.
        val builder = t1.q.f("form-data; name=")
        nq.z_2.e(builder, "mellelor_upload_file")
        val fileName = b
        builder.append("; filename=")
        nq.z_2.e(builder, fileName)
        val disposition = builder.toString()
        val headersBuilder = A6.q(11, 0.toByte())
        headersBuilder.m("Content-Disposition", disposition)
        val headers = headersBuilder.o()
        // Multipart parts may not carry their own Content-Type or Content-Length, so the build
        // throws if either is present; only Content-Disposition is set here.
        if (headers.a("Content-Type") != null) {
            throw IllegalArgumentException("Unexpected header: Content-Type")
        }
        if (headers.a("Content-Length") != null) {
            throw IllegalArgumentException("Unexpected header: Content-Length")
        }
        val filePart = okhttp3.MultipartBody.Part.create(headers, fileBody)
        val presetBody = j0_2.e
        val mediaType = j0_2.d
        val content = d
        val contentBody = content.toRequestBody(mediaType)
        val authValueBody = auth.a.toRequestBody(mediaType)
        val authExtra = auth.b
        // The second auth value is optional and is passed to D as a null part, not as an empty
        // body.
        val authExtraBody = if (authExtra == null) null else authExtra.toRequestBody(mediaType)
        return client.c.D(filePart, presetBody, contentBody, authValueBody, authExtraBody)
    }

    override fun d(response: ErrorResponse) {
        // Only an UploadResponse is expected; any other ErrorResponse makes the cast throw, and
        // the text of d() goes to the listener.
        val s = (response as UploadResponse).d().toString()
        e.onSuccess(s)
    }
}
