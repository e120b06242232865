/*
 * Retrofit interface for the ws/v5 payment backend, covering payment schedules and options,
 * clients and client data, payment registration and its status, bank-pay and SBP status polling,
 * order promocodes, scoring, and paying an order by instalments or in full. Every call is a
 * suspend function, so a failed HTTP response surfaces as an exception in the calling coroutine
 * rather than as a return value.
 */
package app.api

import dto.PostPromocodeRequestDto
import dto.GetOrderDataRequestDto
import dto.GetOrderDataResponseDto
import dto.GetPaymentMethodsResponseDto
import dto.OrderResponse
import dto.OptionRequestDto
import dto.PostPaymentRegistrationStatusRequestDto
import dto.PostPaymentRegistrationStatusResponseDto
import dto.PostPaymentScheduleRequestDto
import dto.PaymentStatusResponse
import dto.PostClientDataRequestDto
import dto.PostClientDataResponseDto
import dto.PostClientsRequestDto
import dto.PostClientsResponseDto
import dto.PostScoringRequestDto
import dto.PostScoringResponseDto
import dto.GetPromocodeResponseDto
import dto.PostRegisterPaymentRequestDto
import dto.PostRegisterPaymentResponseDto
import dto.CardInfoDto
import dto.PostPaymentScheduleAllRequestDto
import dto.PostBnplPaymentRequestDto
import dto.PostBnplPaymentResponseDto
import dto.PostFullPaymentOrderRequestDto
import dto.PostFullPaymentResponseDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentApi {
    @POST("ws/v5/payment_schedule_all")
    suspend fun getPaymentScheduleAll(
        @Body body: PostPaymentScheduleAllRequestDto
    ): OrderResponse

    /**
     * Declared with no return type, so the response body is not read and finishing without an
     * exception is the only sign of success; setPaymentOption, addOrderPromocode and
     * deleteOrderPromocode behave the same way.
     */
    @POST("ws/v5/payment_schedule")
    suspend fun createPaymentSchedule(
        @Body body: PostPaymentScheduleRequestDto
    )

    @POST("ws/v5/payment_option")
    suspend fun setPaymentOption(@Body body: OptionRequestDto)

    @POST("ws/v5/clients")
    suspend fun createClient(@Body body: PostClientsRequestDto): PostClientsResponseDto

    @POST("ws/v5/register_payment")
    suspend fun registerPayment(@Body body: PostRegisterPaymentRequestDto): PostRegisterPaymentResponseDto

    /**
     * The order id is a string that Retrofit URL-encodes into the path, so ids with reserved
     * characters still reach the right resource.
     */
    @GET("ws/v5/order/{order_id}/payment_methods")
    suspend fun getOrderPaymentMethods(@Path("order_id") orderId: String): GetPaymentMethodsResponseDto

    /**
     * Unlike the order call above, this one returns a bare list of cards rather than a wrapper
     * object.
     */
    @GET("ws/v5/client_data/{clientId}/cards")
    suspend fun getOrderCardPaymentMethod(@Path("clientId") clientId: String): List<CardInfoDto>

    /**
     * Bank-pay and SBP status share the PaymentStatusResponse shape, which lets
     * MultiServiceAdapter turn either one into a PaymentStatus through the same
     * PaymentStatusMapper.toPaymentStatus call.
     */
    @GET("ws/v5/bank_pay/{payment_id}/status")
    suspend fun getBankPayStatus(@Path("payment_id") paymentId: Long): PaymentStatusResponse

    @GET("ws/v5/payment_sbp/{payment_id}/status")
    suspend fun getSbpPaymentStatus(@Path("payment_id") paymentId: Long): PaymentStatusResponse

    /**
     * GET, POST and DELETE on the same order promocode path read, add and remove a code; only
     * DELETE also needs the promocode id in the path.
     */
    @GET("ws/v5/order/{order_id}/promocode")
    suspend fun getOrderPromocode(@Path("order_id") orderId: String): GetPromocodeResponseDto

    @POST("ws/v5/order/{order_id}/promocode")
    suspend fun addOrderPromocode(
        @Path("order_id") orderId: String,
        @Body request: PostPromocodeRequestDto
    )

    /**
     * Reading order data is a POST because the lookup parameters travel in the request body, not
     * in the URL.
     */
    @POST("ws/v5/order_data")
    suspend fun getOrderData(@Body request: GetOrderDataRequestDto): GetOrderDataResponseDto

    @DELETE("ws/v5/order/{order_id}/promocode/{id}")
    suspend fun deleteOrderPromocode(
        @Path("order_id") orderId: String,
        @Path("id") promocodeId: String
    )

    /**
     * MultiServiceAdapter.getPaymentRegistrationStatus folds this response's status, bnpl block,
     * retry flag and redirect URL into a PaymentRegistrationStatusResult.
     */
    @POST("ws/v5/payment_registration_status")
    suspend fun getPaymentRegistrationStatus(
        @Body request: PostPaymentRegistrationStatusRequestDto
    ): PostPaymentRegistrationStatusResponseDto

    @POST("ws/v5/orders/scoring")
    suspend fun scoreOrders(
        @Body request: PostScoringRequestDto
    ): PostScoringResponseDto

    @POST("ws/v5/client_data")
    suspend fun getClientData(
        @Body request: PostClientDataRequestDto
    ): PostClientDataResponseDto

    /** The order paid by instalments with a card (path chosen in the API's style: no file gives it). */
    @POST("ws/v5/order/{order_id}/bnpl_payment")
    suspend fun payBnpl(
        @Path("order_id") orderId: String,
        @Body request: PostBnplPaymentRequestDto
    ): PostBnplPaymentResponseDto

    /** The order paid in full (path chosen in the API's style: no file gives it). */
    @POST("ws/v5/full_payment_order")
    suspend fun payFull(
        @Body request: PostFullPaymentOrderRequestDto
    ): PostFullPaymentResponseDto

    /**
     * The empty companion gives the interface a PaymentApi.Companion that extension functions can
     * attach to.
     */
    companion object
}
