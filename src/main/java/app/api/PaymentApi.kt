package app.api

import dto.AddPromocodeRequestDto
import dto.GetOrderDataRequestDto
import dto.GetOrderDataResponseDto
import dto.GetPaymentMethodsResponseDto
import dto.OrderResponse
import dto.PaymentOptionRequestDto
import dto.PaymentRegistrationStatusRequestDto
import dto.PaymentRegistrationStatusResponseDto
import dto.PaymentScheduleRequestDto
import dto.PaymentStatusResponse
import dto.PostClientDataRequestDto
import dto.PostClientDataResponseDto
import dto.PostClientRequestDto
import dto.PostClientResponseDto
import dto.PostScoringRequestDto
import dto.PostScoringResponseDto
import dto.PromocodeResponseDto
import dto.RegisterPaymentRequestDto
import dto.RegisterPaymentResponseDto
import dto.ClientCardDto
import dto.PaymentScheduleAllRequestDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentApi {
    /**
     * Schedule and option calls declare no return type, so only the HTTP status tells whether they
     * succeeded; a body is ignored.
     */
    @POST("ws/v5/payment_schedule_all")
    suspend fun getPaymentScheduleAll(
        @Body body: PaymentScheduleAllRequestDto
    ): OrderResponse

    @POST("ws/v5/payment_schedule")
    suspend fun createPaymentSchedule(
        @Body body: PaymentScheduleRequestDto
    )

    @POST("ws/v5/payment_option")
    suspend fun setPaymentOption(@Body body: PaymentOptionRequestDto)

    @POST("ws/v5/clients")
    suspend fun createClient(@Body body: PostClientRequestDto): PostClientResponseDto

    @POST("ws/v5/register_payment")
    suspend fun registerPayment(@Body body: RegisterPaymentRequestDto): RegisterPaymentResponseDto

    @GET("ws/v5/order/{order_id}/payment_methods")
    suspend fun getOrderPaymentMethods(@Path("order_id") orderId: String): GetPaymentMethodsResponseDto

    /**
     * Takes the client id as a String, while the card binding call takes it as a Long.
     */
    @GET("ws/v5/client_data/{clientId}/cards")
    suspend fun getOrderCardPaymentMethod(@Path("clientId") clientId: String): List<ClientCardDto>

    /**
     * Both status calls return the same response type, so one mapper serves both.
     */
    @GET("ws/v5/bank_pay/{payment_id}/status")
    suspend fun getBankPayStatus(@Path("payment_id") paymentId: Long): PaymentStatusResponse

    @GET("ws/v5/payment_sbp/{payment_id}/status")
    suspend fun getSbpPaymentStatus(@Path("payment_id") paymentId: Long): PaymentStatusResponse

    @GET("ws/v5/order/{order_id}/promocode")
    suspend fun getOrderPromocode(@Path("order_id") orderId: String): PromocodeResponseDto

    @POST("ws/v5/order/{order_id}/promocode")
    suspend fun addOrderPromocode(
        @Path("order_id") orderId: String,
        @Body request: AddPromocodeRequestDto
    )

    @POST("ws/v5/order_data")
    suspend fun getOrderData(@Body request: GetOrderDataRequestDto): GetOrderDataResponseDto

    /**
     * Deletion addresses the promocode by its own id under the order, not by the code text.
     */
    @DELETE("ws/v5/order/{order_id}/promocode/{id}")
    suspend fun deleteOrderPromocode(
        @Path("order_id") orderId: String,
        @Path("id") promocodeId: String
    )

    /**
     * Registration status is fetched by POST with a body rather than by a path id, unlike the
     * other status calls.
     */
    @POST("ws/v5/payment_registration_status")
    suspend fun getPaymentRegistrationStatus(
        @Body request: PaymentRegistrationStatusRequestDto
    ): PaymentRegistrationStatusResponseDto

    @POST("ws/v5/orders/scoring")
    suspend fun scoreOrders(
        @Body request: PostScoringRequestDto
    ): PostScoringResponseDto

    @POST("ws/v5/client_data")
    suspend fun getClientData(
        @Body request: PostClientDataRequestDto
    ): PostClientDataResponseDto

    companion object
}
