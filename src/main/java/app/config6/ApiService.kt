/*
 * One suspending Retrofit GET whose full URL each caller supplies, returning the video feed.
 */
package app.config6

import retrofit2.http.GET
import retrofit2.http.Url
import videofeed.dto.VideoFeedResponseDto

internal interface ApiService {
    @GET
    suspend fun getList(
        @Url pathApi: String
    ): VideoFeedResponseDto
}
