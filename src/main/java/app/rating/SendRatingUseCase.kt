/*
 * Posts a client's rating to the API. execute casts its input to Param, wraps the rating value and
 * review in a RatingBody inside a RatingRequest, and calls postRating with the client id.
 */
package app.rating

import app.notifications.ApiHolder
import app.util.CardUrlProvider
import data.model.RatingBody
import data.model.RatingRequest
import kotlinx.coroutines.CoroutineDispatcher

class SendRatingUseCase(
    private val ratingRepository: ApiHolder,
    dispatcher: CoroutineDispatcher
) : CardUrlProvider(dispatcher) {

    override suspend fun execute(param: Any?): Any = sendRating(param as Param)

    suspend fun sendRating(params: Param) {
        val clientId = params.clientId
        val rating = params.rating
        val review = rating.review
        val ratingValue = rating.value
        val request = RatingBody(ratingValue, review)

        ratingRepository
            .api
            .postRating(clientId, RatingRequest(request))
    }
}
