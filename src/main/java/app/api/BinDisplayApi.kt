/*
 * Declares one Retrofit call that posts a card lookup request to mrbin/display and returns its
 * display data.
 */
package app.api

import dto.BinDisplayResponseDto
import dto.PostCardLookupRequestDto
import retrofit2.http.Body
import retrofit2.http.POST

interface BinDisplayApi {
    @POST("mrbin/display")
    suspend fun getBinDisplay(@Body req: PostCardLookupRequestDto): BinDisplayResponseDto
}
