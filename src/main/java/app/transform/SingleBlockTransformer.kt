package app.transform

import kotlinx.coroutines.flow.Flow

/**
 * For `app.notifications2.NotificationsFlowUseCase` (kind 13): the notification centre's flow of pages,
 * handed on as its upstream gives them (the tree holds no body for it).
 */
class SingleBlockTransformer<T>(val upstream: Flow<T>, val kind: Int) : Flow<T> by upstream
