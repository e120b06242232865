package app.config6

import cr.f_2
import cr.y_2
import videofeed.dto.VideoFeedResponseDto

interface ApiService {
    /**
     * Suspending call, so it can only run inside a coroutine or suspend function.
     */
    @f_2
    suspend fun getList(
        @y_2 pathApi: String
    ): VideoFeedResponseDto
}
