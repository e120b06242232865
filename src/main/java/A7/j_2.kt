/*
 * Acts as a flow handler whose twelve untyped slots hold either screen dependencies or, after the
 * no-argument constructor, fresh `i_2`, `a_2` and `e_2` instances. `process`, `flow` and `reduce`
 * all delegate to `paymentsGateway`, so they need the constructor that stores an
 * `OrderInfoCoroutine` there. `handleError` loads a result screen for a throwable and turns its
 * popup or dialog into stub error content. `snapshot` copies the slots into a new `k` model,
 * casting each to the types the no-argument constructor stores. Which methods apply therefore
 * depends on the constructor used.
 */
package A7

import analytics.AnalyticsManager
import app.auth2.ScreenFlowHandler
import app.cards.CardsRepository
import app.client.ProfileSyncer
import app.error.ErrorDataStateStubContent
import app.notifications.NotificationRepository
import app.notifications.OrderRepository
import app.notifications3.MainActivityNotificationFilter
import app.orderdetails.OrderInfoCoroutine
import app.properties.PropertiesProvider
import app.result3.ErrorDetails
import app.result3.RedesignResultBuilder
import app.result3.ResultActions
import app.router.ResultRouter
import app.screens.ScreensLoader
import app.ui.util.FlowHandler
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel

/**
 * Fields are typed `Any?` so the same slots can hold either set of objects. Each reader casts to
 * the type it expects.
 */
class j_2 : FlowHandler {
    // Hold the presenter's dependencies, or the default corner and edge parts
    // when created with the no-argument constructor.
    @JvmField
    var settingsStore: Any? = null

    @JvmField
    var cardsRepository: Any? = null

    @JvmField
    var ordersRepository: Any? = null

    @JvmField
    var clientRepository: Any? = null

    @JvmField
    var paymentsGateway: Any? = null

    @JvmField
    var sessionStore: Any? = null

    @JvmField
    var requestSender: Any? = null

    @JvmField
    var resultConfigBuilder: Any? = null

    @JvmField
    var notificationRepository: Any? = null

    @JvmField
    var propertiesProvider: Any? = null

    @JvmField
    var analyticsManager: Any? = null

    @JvmField
    var resultNavigator: Any? = null

    constructor(
        settingsStore: ScreensLoader,
        cardsRepository: CardsRepository,
        ordersRepository: OrderRepository,
        clientSharedRepository: ProfileSyncer,
        paymentsGateway: OrderInfoCoroutine,
        sessionStore: MainActivityNotificationFilter,
        requestSender: ScreenFlowHandler,
        resultConfigBuilder: RedesignResultBuilder,
        resultRouter: ResultRouter,
        notificationRepo: NotificationRepository,
        propertiesProvider: PropertiesProvider,
        analyticsManager: AnalyticsManager
    ) {
        this.settingsStore = settingsStore
        this.cardsRepository = cardsRepository
        this.ordersRepository = ordersRepository
        this.clientRepository = clientSharedRepository
        this.paymentsGateway = paymentsGateway
        this.sessionStore = sessionStore
        this.requestSender = requestSender
        this.resultConfigBuilder = resultConfigBuilder
        this.notificationRepository = notificationRepo
        this.propertiesProvider = propertiesProvider
        this.analyticsManager = analyticsManager
        // `resultNavigator` is the only slot built here rather than passed in. It shares
        // `requestSender`, `paymentsGateway` and `resultConfigBuilder` with this instance, and
        // `resultRouter` is kept only inside it.
        this.resultNavigator = ResultActions(requestSender, resultRouter, paymentsGateway, resultConfigBuilder)
    }

    companion object {
        @JvmStatic
        fun checkCornerTreatment(treatment: vq.d_2?) {
            if (treatment is i_2) {
                treatment.javaClass
                return
            }
            if (treatment is d_2) {
                treatment.javaClass
            }
        }
    }

    /**
     * Requires `paymentsGateway` to hold an `OrderInfoCoroutine`, which only the dependency
     * constructor stores.
     */
    override suspend fun process() = (paymentsGateway as OrderInfoCoroutine).process()

    /**
     * Assigns references to the same slot objects into a fresh `k(0)`. The casts fit the
     * no-argument constructor's contents or slots left null.
     */
    fun snapshot(): k {
        val model = k(0)
        model.a = settingsStore as vq.d_2?
        model.b = cardsRepository as vq.d_2?
        model.c = ordersRepository as vq.d_2?
        model.d = clientRepository as vq.d_2?
        model.e = paymentsGateway as c_2?
        model.f = sessionStore as c_2?
        model.g = requestSender as c_2?
        model.h = resultConfigBuilder as c_2?
        model.i = notificationRepository as e_2?
        model.j = propertiesProvider as e_2?
        model.k = analyticsManager as e_2?
        model.l = resultNavigator as e_2?
        return model
    }

    suspend fun handleError(error: Throwable): ErrorDataStateStubContent {
        // `getOrNull` turns a failed screen load into null, and the builder then receives that
        // null screen.
        val screen = (requestSender as ScreenFlowHandler)
            .loadResultScreen(errorDetails = ErrorDetails(null, error, null))
            .getOrNull()
        val params = OnCloseCallbackParams()
        val config = (resultConfigBuilder as RedesignResultBuilder).buildResultConfig(screen, params)
        val content = config.content
        val popup = content.popup
        // A popup takes precedence over a dialog, and popup content never carries a title.
        if (popup != null) {
            return ErrorDataStateStubContent(null, popup.text)
        }
        val dialog = content.dialog
        if (dialog != null) {
            return ErrorDataStateStubContent(dialog.title, dialog.text)
        }
        // With neither a popup nor a dialog, the result has no title and an empty text.
        return ErrorDataStateStubContent(null, TextConfig(text = ""))
    }

    override val flow
        get() = ((paymentsGateway as OrderInfoCoroutine).channel as Channel).receiveAsFlow()

    override suspend fun reduce(items: List<Any?>) = (paymentsGateway as OrderInfoCoroutine).reduce(items)

    /**
     * Each slot gets its own new instance, so no two slots share an object. The `e_2(0)` instances
     * take `e_2`'s non-3 branches.
     */
    constructor() {
        settingsStore = i_2()
        cardsRepository = i_2()
        ordersRepository = i_2()
        clientRepository = i_2()
        paymentsGateway = a_2(0.0f)
        sessionStore = a_2(0.0f)
        requestSender = a_2(0.0f)
        resultConfigBuilder = a_2(0.0f)
        notificationRepository = e_2(0)
        propertiesProvider = e_2(0)
        analyticsManager = e_2(0)
        resultNavigator = e_2(0)
    }

    /**
     * Leaves every slot null, and the `variant` argument is not stored.
     */
    constructor(variant: Int)
}
