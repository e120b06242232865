/*
 * Retrofit interface that downloads a file by name, relative to the base URL, as text.
 */
package app.remote

import retrofit2.http.GET
import retrofit2.http.Path

interface S3Api {
    @GET("{file_name}")
    suspend fun fetchFile(
        @Path(value = "file_name") fileName: String,
    ): String
}
