package app.notifications

import app.network.AppNetwork
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthInfo
import app.auth.AuthToken
import app.error.DetailedException
import app.loyalty.PaymentForgiven
import app.loyalty.PaymentRejected
import app.loyalty.PaymentScheduled
import app.loyalty.PaymentType
import app.loyalty.UndefinedStatus
import app.order.OrdersLoading
import app.order.OrdersReady
import app.orders.OrdersModule
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * The order repository as the app's modules build it (the environment points at the stand-in server), for a
 * signed-in client whose orders the stand-in server holds.
 */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /** Each test its own client, as the stand-in server keeps its orders for the whole run. */
    private val clientId = nextClientId.incrementAndGet()

    private fun repository(): OrderRepository = runBlocking {
        val now = Clock.System.now()
        val session = AuthInfo(
            clientId = clientId,
            isRegisteredUser = true,
            phoneNumber = "79990001122",
            accessToken = AuthToken("old-access", now - 1.hours),
            refreshToken = AuthToken(StandInServer.shared.openSession(clientId), now + 1.hours),
        )
        val network = AppNetwork(session)
        network.authHolder.tryLogin()
        val api = OrdersModule.orderApi(network.retrofit, network.client, network.json)
        OrdersModule.orderRepository(network.authHolder, api)
    }

    private fun putOrder(json: String) = StandInServer.shared.orders.put(clientId, Json.parseToJsonElement(json).jsonObject)

    private val past = ZonedDateTime.now().minusDays(20)
    private val soon = ZonedDateTime.now().plusDays(10)
    private val later = ZonedDateTime.now().plusDays(40)

    @Test
    fun orderFromServerMapsIntoDetailsAndTheListByTheRepositoryRules() = runBlocking {
        putOrder(
            """{"id":"ord-1","name":"Sneakers","partner":{"name":"Shop"},"createdAt":"$past",
               "payments":[
                 {"id":"p3","type":"MAIN","number":3,"amount":250.0,"date":"$later","status":"scheduled"},
                 {"id":"p1","type":"MAIN","number":1,"amount":250.0,"date":"$past","status":"paid"},
                 {"id":"p2","type":"MAIN","number":2,"amount":250.0,"date":"$soon","status":"REJECTED"},
                 {"id":"f1","type":"FINE","number":2,"amount":40.0,"date":"$soon","status":"scheduled"},
                 {"id":"f0","type":"FINE","number":1,"amount":15.0,"date":"$past","status":"forgiven"},
                 {"id":"x1","type":"MAIN","number":4,"amount":1.0,"date":"$later","status":"on_hold"},
                 {"id":"c1","type":"CASHBACK","number":1,"amount":9.0,"date":"$soon","status":"scheduled"}],
               "options":[
                 {"id":"o-r","code":"Restructuring","serialNumber":2,"amount":100.0,"isAvailable":true,"monthsCount":6,"status":"available"},
                 {"id":"o-d","code":"change_date","serialNumber":1,"amount":50.0,"daysCount":14,"status":"available"},
                 {"id":"o-x","code":"teleport","serialNumber":0,"amount":1.0,"status":"available"}]}"""
        )
        val repository = repository()

        val order = repository.loadOrder("ord-1")

        // MAIN and FINE payments are kept in the server's order, each status code mapped; other kinds are dropped.
        assertEquals(listOf("p3", "p1", "p2", "f1", "f0", "x1"), order.paymentSchedule.map { it.id })
        assertEquals(
            listOf(PaymentScheduled, PaymentType, PaymentRejected, PaymentScheduled, PaymentForgiven, UndefinedStatus("on_hold")),
            order.paymentSchedule.map { it.status },
        )
        assertEquals(listOf(PaymentKind.Main, PaymentKind.Fine), order.paymentSchedule.map { it.type }.distinct())
        // The schedule as the server sends it.
        assertEquals(listOf(later to 250.0, soon to 40.0, soon to 9.0), order.refund.map { it.date to it.amount })
        // Unknown option codes are dropped, the rest sorted by serial number; the date change applies to the
        // earliest payment still to be paid.
        assertEquals(listOf("change_date", "restructuring"), order.optionsSpecialAlfa.map { it.code })
        assertEquals("p2", (order.optionsSpecialAlfa[0] as OptionDate).firstUnpaidPayment.id)
        // Unpaid fines: only the scheduled one.
        assertEquals(40.0, order.sumFineUnpaidPayments(), 0.0)

        repository.refreshWithLoading(showLoading = true)
        val list = withTimeout(10_000) { repository.ordersFlow.first { it !is OrdersLoading } } as OrdersReady
        assertEquals(listOf("ord-1"), list.orders.map { it.id })
        assertEquals("Sneakers", list.orders.single().number)
    }

    @Test
    fun optionChangeAndOrderLinkReachTheServer() = runBlocking {
        putOrder(
            """{"id":"ord-2","name":"Phone","partner":{"name":"Shop"},"createdAt":"$past",
               "payments":[{"id":"p1","type":"MAIN","number":1,"amount":100.0,"date":"$soon","status":"scheduled"}],
               "options":[{"id":"o-s","code":"shift","serialNumber":1,"shiftLabel":"p1","shiftDays":14,"shiftCost":1,"isShiftFree":false,"status":"available"}]}"""
        )
        val repository = repository()

        repository.submitOptionChange("ord-2", "shift", "14")
        val date = repository.loadOrderLink("ord-2", "date", "shift", loyaltyPaymentId = "o-s", loyaltyNote = null, newPaymentDate = later)

        assertEquals("14", StandInServer.shared.orders.optionValues["ord-2" to "shift"])
        assertEquals(later.toInstant(), date!!.toInstant())
    }

    @Test
    fun unknownOrderIsRejectedWithCode404() {
        val repository = repository()

        val error = assertThrows(DetailedException::class.java) { runBlocking { repository.loadOrder("no-such-order") } }

        assertEquals(404, error.code)
    }

    private companion object {
        val nextClientId = AtomicLong(4200L)
    }
}
