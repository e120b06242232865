package app.api

import data.model.OptionChangeRequest
import data.model.OrderEvent
import data.model.OrderDetailsResponseDto
import data.model.OrderLinkRequestDto
import data.model.OrderLinkResponseDto
import data.model.OrdersResponseDto
import data.model.PutSpecialRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

// For app/notifications/OrderRepository.kt: the order endpoints it calls. getOrder and
// getOrders use the paths of app.api3.ClientApi's order endpoints; the paths of changeOption and
// getOrderLink are named by no file of the tree (chosen here).
interface OrderApi {

    @GET("v5/clients/{client_id}/orders/{order_id}")
    suspend fun getOrder(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
    ): OrderDetailsResponseDto

    @GET("v5/clients/{client_id}/orders")
    suspend fun getOrders(
        @Path("client_id") clientId: Long,
    ): OrdersResponseDto

    @PUT("v5/clients/{client_id}/orders/{order_id}/option")
    suspend fun changeOption(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Body request: OptionChangeRequest,
    )

    @POST("v5/clients/{client_id}/orders/{order_id}/links")
    suspend fun getOrderLink(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Body request: OrderLinkRequestDto,
    ): OrderLinkResponseDto

    // For app/order2/OrderPaymentUseCase.kt (sendOrderEvent): the path is named by no file of the tree (chosen here).
    @POST("v5/clients/{client_id}/orders/{order_id}/events")
    suspend fun sendEvent(
        @Path("client_id") clientId: Long,
        @Path("order_id") orderId: String,
        @Body body: OrderEvent,
    )

    // For app/order2/PutSpecialUseCase.kt: the path of app.api3.ClientApi's updateSpecials.
    @PUT("v5/clients/{client_id}/specials")
    suspend fun putSpecial(
        @Path("client_id") clientId: Long,
        @Body discount: PutSpecialRequest,
    )

}
