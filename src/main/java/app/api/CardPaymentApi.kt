/*
 * Retrofit interface for card payments: listing the client's cards, paying an order in full by
 * card, and creating a full-payment order. Each suspend call throws on a failed HTTP response
 * instead of returning it.
 */
package app.api

import dto.CardsResponseDto
import dto.FullPaymentOrderRequestDto
import dto.FullPaymentOrderResponseDto
import dto.OrderCardReplenishOption
import dto.PaymentResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CardPaymentApi {
    @GET("api/v1/cards")
    suspend fun getCards(): CardsResponseDto

    @POST("api/v1/orders/card_full_payment")
    suspend fun payFullPaymentByCard(
        @Query("redirectGuid") orderGuid: String?,
        @Body request: OrderCardReplenishOption
    ): PaymentResponseDto

    @POST("api/v1/full_payment_order")
    suspend fun createFullPaymentOrder(
        @Body request: FullPaymentOrderRequestDto
    ): FullPaymentOrderResponseDto

    companion object
}
