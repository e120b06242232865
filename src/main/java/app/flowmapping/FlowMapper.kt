package app.flowmapping

import kotlinx.coroutines.flow.Flow

/**
 * For `app.notifications2.NotificationsFlowUseCase` (kind 5): the pager's flow of pages, handed on as
 * the pager gives them (the tree holds no body for it).
 */
class FlowMapper<T>(val upstream: Flow<T>, val kind: Int) : Flow<T> by upstream
