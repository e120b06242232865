/*
 * Retrofit service that posts a request body to api/v1/upload-media/urls, relative to the base
 * URL, and suspends until the parsed response arrives.
 */
package app.upload

import app.serialization4.UrlsRequestBodyDto
import app.serialization4.UrlsResponseBodyDto

import retrofit2.http.Body
import retrofit2.http.POST

interface MediaUploadService {
    @POST("api/v1/upload-media/urls")
    suspend fun requestUploadUrls(
        @Body body: UrlsRequestBodyDto,
    ): UrlsResponseBodyDto
}
