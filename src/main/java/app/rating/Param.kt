/*
 * Input for SendRatingUseCase: the client id and their rating.
 */
package app.rating

import app.loyalty.Rating

data class Param(val clientId: Long, val rating: Rating)
