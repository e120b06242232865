/*
 * Declares client account, card, notification and order-payment calls as a Retrofit service. Most
 * calls put a numeric client ID in the path, and order calls add a string order ID. Each suspend
 * method performs one request and either returns the decoded body or, when it has no return type,
 * discards it; Retrofit raises non-2xx statuses as exceptions. Several endpoints are declared
 * twice: the SBP payment-option path and the SBP early-repayment path each have a variant that
 * returns nothing and one that returns a decoded body. The cards path has one variant that sends a
 * bankName query and one that sends an order query.
 */
package app.api3

import data.model.CheckLoyaltyPointsOptionAvailabilityRequest
import data.model.CheckLoyaltyPointsOptionAvailabilityResponse
import data.model.BindNewCardResponse
import data.model.CodeHolder
import data.model.EarlyRepaymentRequest
import data.model.EarlyRepaymentSbpRequest
import data.model.EarlyRepaymentSbpResponse
import data.model.GetCardsResponse
import data.model.GetClientInfoResponse
import data.model.GetLoyaltyClientInfoResponse
import data.model.GetNotificationsResponse
import data.model.GetOrderDetailsResponse
import data.model.GetOrdersResponse
import data.model.ItemList
import data.model.LogoutRequestDto
import data.model.GetLoyaltyOptionPromoResponse
import data.model.OptionsDto
import data.model.PaymentOptionSbpRequest
import data.model.PaymentOptionSbpResponse
import data.model.PostNotificationsRequest
import data.model.PostPaymentOptionLoyaltyRequest
import data.model.PostPaymentOptionLoyaltyResponse
import data.model.PushTokenRequest
import data.model.PutSpecialRequest
import data.model.RegisterUserRequest
import data.model.RegisterUserResponse
import data.model.SbpPaymentResponse
import data.model.SetOrderDefaultCardRequest
import data.model.StoreAppRatingRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ClientApi {

    /**
     * All three values are required: the boolean is sent as the text true or false under
     * bannerLoyalty, and orderId is sent under order.
     */
    @GET("v5/clients/{client_id}/loyalty_option_promo")
    suspend fun getLoyaltyOptionPromo(
        @Path("client_id") clientId: Long,
        @Query("bannerLoyalty") isBannerLoyaltyFlow: Boolean,
        @Query("order") orderId: String
    ): GetLoyaltyOptionPromoResponse

    /**
     * The return type is nullable, so callers have to handle a null result.
     */
    @GET("v5/clients/{client_id}")
    suspend fun getClient(
        @Path("client_id") clientId: Long,
    ): GetClientInfoResponse?

    @GET("v5/clients/{client_id}/card_binding")
    suspend fun getCardBinding(
        @Path("client_id") clientId: Long
    ): BindNewCardResponse

    /**
     * Both query values are required strings sent as code and buttonText; the DELETE has no body
     * and yields nothing on success.
     */
    @DELETE("v5/clients/{client_id}/notifications")
    suspend fun deleteNotifications(
        @Path("client_id") clientId: Long,
        @Query("code") templateCode: String,
        @Query("buttonText") buttonText: String,
    )

    /**
     * Shares its path with fetchCards. bankName may be null, and Retrofit leaves a null query
     * value out of the URL, so a null bankName sends the bare path.
     */
    @GET("v5/clients/{client_id}/cards")
    suspend fun getCards(
        @Path("client_id") clientId: Long,
        @Query("bankName") bankName: String?,
    ): GetCardsResponse

    /** For `app/cards/CardTokenLoader.kt`: the client's cards as offered for paying order [orderId]. */
    @GET("v5/clients/{client_id}/cards")
    suspend fun fetchCards(
        @Path("client_id") clientId: Long,
        @Query("order") orderId: String?,
    ): GetCardsResponse

    /**
     * A PUT with both IDs in the path and the card choice in the body; nothing is returned.
     */
    @PUT("v5/clients/{client_id}/orders/{order_id}/default_card")
    suspend fun updateDefaultCard(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Body request: SetOrderDefaultCardRequest,
    )

    /**
     * sourceScreeId is sent unchanged as the screen query value, the only parameter besides the
     * client ID.
     */
    @GET("v5/clients/{client_id}/notifications")
    suspend fun getNotifications(
        @Path("client_id") clientId: Long,
        @Query("screen") sourceScreeId: String
    ): GetNotificationsResponse

    /**
     * Unlike most order calls, this path carries no client ID. setOrderPaymentOptionSbp posts the
     * same body to the same path but discards the reply, while this method decodes it.
     */
    @POST("v5/clients/orders/{order_id}/payment_option_sbp")
    suspend fun setPaymentOptionSbp(
        @Path("order_id") orderId: String,
        @Body request: PaymentOptionSbpRequest
    ): PaymentOptionSbpResponse

    /**
     * Same path and body as earlyRepaymentSbpWithResult, but this variant returns nothing, so
     * callers that need the reply must use the other one.
     */
    @POST("v5/clients/{client_id}/orders/{order_id}/early_repayment_sbp")
    suspend fun setEarlyRepaymentSbp(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Body request: EarlyRepaymentSbpRequest
    )

    @GET("v5/clients/{client_id}/loyalty_client_info")
    suspend fun getLoyaltyClientInfo(
        @Path("client_id") clientId: Long
    ): GetLoyaltyClientInfoResponse

    @POST("v5/clients/{client_id}/orders/{order_id}/early_repayment_sbp")
    suspend fun earlyRepaymentSbpWithResult(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Body request: EarlyRepaymentSbpRequest
    ): EarlyRepaymentSbpResponse

    @POST("v5/clients/orders/{order_id}/payment_option_sbp")
    suspend fun setOrderPaymentOptionSbp(
        @Path("order_id") orderId: String,
        @Body request: PaymentOptionSbpRequest
    )

    @POST("v5/clients/{client_id}/orders/{order_id}/payment_option")
    suspend fun setPaymentOption(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Body request: OptionsDto
    ): ItemList

    @GET("v5/clients/{client_id}/orders/{order_id}")
    suspend fun getOrder(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String
    ): GetOrderDetailsResponse

    /**
     * A POST with no body: only the client ID in the path is sent, and the reply decodes to a
     * CodeHolder.
     */
    @POST("v5/clients/{client_id}/send_chat_token")
    suspend fun sendChatToken(
        @Path("client_id") clientId: Long
    ): CodeHolder

    @POST("v5/clients/{client_id}/orders/{order_id}/early_repayment")
    suspend fun setEarlyRepayment(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Body request: EarlyRepaymentRequest
    )

    /**
     * Like logout, this call takes no client ID and sends nothing but the request body.
     */
    @POST("v5/register")
    suspend fun register(
        @Body request: RegisterUserRequest
    ): RegisterUserResponse

    /**
     * All three IDs are URL-encoded into the path, and payment_id selects one SBP payment under
     * the order.
     */
    @GET("v5/clients/{client_id}/orders/{order_id}/payment_sbp/{payment_id}/status")
    suspend fun getPaymentSbpStatus(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Path("payment_id") paymentId: String,
    ): SbpPaymentResponse

    @POST("v5/clients/{client_id}/send_push_token")
    suspend fun sendPushToken(
        @Path("client_id") clientId: Long,
        @Body request: PushTokenRequest,
    )

    @POST("v5/clients/{client_id}/app_rating")
    suspend fun sendAppRating(
        @Path("client_id") clientId: Long,
        @Body request: StoreAppRatingRequest
    )

    /**
     * cardId is a string placed in the path; the DELETE returns nothing on success.
     */
    @DELETE("v5/clients/{client_id}/cards/{card_id}")
    suspend fun deleteCard(
        @Path("client_id") clientId: Long,
        @Path("card_id") cardId: String
    )

    @POST("v5/logout")
    suspend fun logout(
        @Body request: LogoutRequestDto
    )

    @PUT("v5/clients/{client_id}/specials")
    suspend fun updateSpecials(
        @Path("client_id") clientId: Long,
        @Body specialRequest: PutSpecialRequest,
    )

    /**
     * Although the method is named get, it is declared as a POST with a body.
     */
    @POST("v5/clients/{client_id}/orders/{order_id}/available_option_loyalty")
    suspend fun getAvailableOptionLoyalty(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Body request: CheckLoyaltyPointsOptionAvailabilityRequest
    ): CheckLoyaltyPointsOptionAvailabilityResponse

    @POST("v5/clients/{client_id}/notifications")
    suspend fun postNotifications(
        @Path("client_id") clientId: Long,
        @Body request: PostNotificationsRequest
    )

    @POST("v5/clients/{client_id}/orders/{order_id}/payment_option_loyalty")
    suspend fun setPaymentOptionLoyalty(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Body request: PostPaymentOptionLoyaltyRequest
    ): PostPaymentOptionLoyaltyResponse

    /**
     * Takes only the client ID; unlike getOrder, no order ID narrows the request.
     */
    @GET("v5/clients/{client_id}/orders")
    suspend fun getOrders(
        @Path("client_id") clientId: Long,
    ): GetOrdersResponse
}
