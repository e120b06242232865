package app.orders

import app.dispatch.LocationTracker
import app.order.OrderState
import app.state2.Resource
import app.state2.Tagged as ViewModelState
import kotlinx.coroutines.Job

/**
 * Состояние экрана со списком заказов
 */
data class OrdersViewModelState(
    val clientInfo: Resource, // Информация о клиенте
    val ordersState: OrderState, // Заказы
    val ordersUiResolver: LocationTracker?,
    val mainHeader: OrdersUiHeader, // Заголовок
    val errorJob: Job?,
    val refreshingJob: Job?,
    val uiConfigJob: Job?,
    val noCards: Boolean,
    val checkCardsJob: Job?,
    val checkUnreadJob: Job?,
    val isValvotraSwitchOff: Boolean,
    val getClientInfoJob: Job?
) : ViewModelState
