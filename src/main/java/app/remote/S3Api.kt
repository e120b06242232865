package app.remote

import cr.f_2
import cr.s_2

/**
 * Fetches a file by name relative to the client's base URL and returns its body as a plain string.
 */
interface S3Api {
    @f_2("{file_name}")
    suspend fun fetchFile(
        @s_2(value = "file_name") fileName: String,
    ): String
}
